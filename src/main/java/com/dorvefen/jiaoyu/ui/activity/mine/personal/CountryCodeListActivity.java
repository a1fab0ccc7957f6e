/*
 * Shows a letter-indexed list of country calling codes and returns the one the user taps to the
 * caller as an activity result. initView connects the RecyclerView to a CAdapter over the shared
 * countries list and hooks the SideBar to jump to a letter's section. initData then asks the
 * CountryPresenter to load codes, which come back through showCountryCodes.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.personal;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.PyEntity;
import com.dorvefen.jiaoyu.data.entity.login.CountryCodeBean;
import com.dorvefen.jiaoyu.mvp.contract.CountryContract;
import com.dorvefen.jiaoyu.mvp.presenter.CountryPresenter;
import com.dorvefen.jiaoyu.ui.adapter.PyAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeListActivity extends BaseMvpActivity<CountryPresenter> implements CountryContract.View {


    /**
     * Filled in by CountryCodeListActivity_ViewBinding; initView dereferences all three, so they
     * must be bound before it runs.
     */
    RecyclerView rvPick;
    SideBar side;
    TextView tvLetter;

    private CAdapter adapter;

    /**
     * countries is the list given to the adapter, while allCountries holds the full loaded set so
     * countries can be refilled from it.
     */
    private ArrayList<CountryCodeBean> countries = new ArrayList<>();
    private ArrayList<CountryCodeBean> allCountries = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    protected void initIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setHeaderTitle("选择国家或地区");

        adapter = new CAdapter(countries);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        rvPick.setLayoutManager(manager);
        rvPick.setAdapter(adapter);

        // append "#" after the existing index letters
        side.addLetter("#", side.letters.size());
        // While a letter is pressed it is shown in the tvLetter overlay, and the list scrolls that
        // section to the top only when the adapter finds a position for it; -1 leaves the scroll
        // unchanged.
        side.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(letter);
                int position = adapter.getLetterPosition(letter);
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onLetterReleased() {
                tvLetter.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

        presenter.loadCountryCodes();
    }

    @Override
    public void showCountryCodes(List<CountryCodeBean> codeBeanList) {
        // Both lists are cleared before adding, so a repeated load replaces the rows instead of
        // appending duplicates.
        allCountries.clear();
        allCountries.addAll(codeBeanList);
        countries.clear();
        countries.addAll(allCountries);
        adapter.setEntities(countries);
    }

    @Override
    protected CountryPresenter createPresenter() {
        return new CountryPresenter();
    }

    class VH extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView codeView;

        VH(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            codeView = (TextView) itemView.findViewById(R.id.tv_code);
        }
    }

    /**
     * The root of item_letter is cast straight to TextView, so that layout's root must be a
     * TextView.
     */
    class LetterHolder extends RecyclerView.ViewHolder {
        public final TextView letterView;

        public LetterHolder(View itemView) {
            super(itemView);
            letterView = (TextView) itemView;
        }
    }

    class CAdapter extends PyAdapter<RecyclerView.ViewHolder> {

        public CAdapter(List<? extends PyEntity> lst) {
            super(lst);
        }

        @Override
        public RecyclerView.ViewHolder onCreateLetterHolder(ViewGroup parent, int layoutId) {
            return new LetterHolder(getLayoutInflater().inflate(R.layout.item_letter, parent, false));
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int layoutId) {
            return new VH(getLayoutInflater().inflate(R.layout.item_country_large_padding, parent, false));
        }

        /**
         * The casts rely on this being called only for rows built by onCreateHolder with
         * CountryCodeBean entities; a code of 86 shows as "+86". A tap puts the code and name_cn
         * value in the result under "countryCode" and "countryName", then closes the screen with
         * RESULT_OK.
         */
        @Override
        public void onBindHolder(RecyclerView.ViewHolder vh, PyEntity textDrawable, int charPosition) {
            VH vh0 = (VH) vh;
            CountryCodeBean country = (CountryCodeBean) textDrawable;
            vh0.nameView.setText(country.getName_cn());
            vh0.codeView.setText("+" + country.getCode());
            vh.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("countryCode", country.getCode());
                intent.putExtra("countryName", country.getName_cn());
                setResult(RESULT_OK, intent);
                finish();
            });

        }

        /**
         * Letters are shown upper-cased, so "a" displays as "A".
         */
        @Override
        public void onBindLetterHolder(RecyclerView.ViewHolder vh, LetterEntity textDrawable, int charPosition) {
            LetterHolder vh0 = (LetterHolder) vh;
            vh0.letterView.setText(textDrawable.letter.toUpperCase());
        }


    }
}
