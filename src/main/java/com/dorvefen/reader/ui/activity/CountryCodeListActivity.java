/*
 * Shows a letter-indexed list of countries with their dialling codes and returns the tapped one to
 * the caller as an activity result. initView builds a CAdapter over countryList and makes the
 * SideBar scroll to a letter's first row. initData asks CountryPresenter to load countries. When
 * showCountries receives a list, it copies the list into allCountries and then into countryList
 * before refreshing the adapter. CAdapter, a PyAdapter, creates the letter header rows and the
 * country rows; a tap on a country puts countryCode and countryName extras into a RESULT_OK intent
 * and finishes.
 */
package com.dorvefen.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvefen.reader.R;
import com.dorvefen.reader.call.PyEntity;
import com.dorvefen.reader.data.entity.login.CountryCodeBean;
import com.dorvefen.reader.mvp.contract.CountryContract;
import com.dorvefen.reader.mvp.presenter.CountryPresenter;
import com.dorvefen.reader.ui.adapter.PyAdapter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.dorvefen.reader.widget.SideBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeListActivity extends BaseMvpActivity implements CountryContract.View {
  public static ChangeQuickRedirect changeQuickRedirect;

  @BindView(R.id.rv_pick)
  RecyclerView rvPick;

  @BindView(R.id.side)
  SideBar side;

  @BindView(R.id.tv_letter)
  TextView tvLetter;
  /**
   * countryList is the list handed to the adapter, while allCountries keeps a full copy of the
   * most recently loaded countries.
   */
  private ArrayList<CountryCodeBean> countryList = new ArrayList<>();
  private ArrayList<CountryCodeBean> allCountries = new ArrayList<>();
  private CAdapter adapter;

  @Override
  public BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_country_code;
  }

  @Override
  public void handleIntent(Intent intent) {
  }

  @Override
  public void initView() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 958, new Class[]{}, void.class).isSupported) {
      return;
    }
    // Here the adapter is created in initView, before the side-bar listener that uses it is
    // attached.
    setTitleText("选择国家或地区");
    adapter = new CAdapter(countryList);
    // Declared final so that the anonymous side-bar listener can capture it for scrolling.
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rvPick.setLayoutManager(layoutManager);
    rvPick.setAdapter(adapter);

    // Append "#" after the existing index letters
    side.addLetter("#", side.letters.size());
    side.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
      @Override
      public void onLetterChange(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 963, new Class[]{String.class}, void.class).isSupported) {
          return;
        }
        tvLetter.setVisibility(View.VISIBLE);
        tvLetter.setText(str);
        // A position of -1 means no row starts with that letter; the overlay still shows it but
        // the list does not move.
        final int position = adapter.getLetterPosition(str);
        if (position != -1) {
          layoutManager.b(position, 0);
        }
      }

      @Override
      public void onLetterRelease() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 964, new Class[]{}, void.class).isSupported) {
          return;
        }
        tvLetter.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public void initListener() {
  }

  @Override
  public void initData() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 959, new Class[]{}, void.class).isSupported) {
      return;
    }
    ((CountryPresenter) presenter).loadCountries();
  }

  @Override
  public void showCountries(List<CountryCodeBean> countries) {
    if (PatchProxy.proxy(new Object[]{countries}, this, changeQuickRedirect, false, 960, new Class[]{List.class}, void.class).isSupported) {
      return;
    }
    // Both lists are cleared before they are filled, so each call replaces the data rather than
    // adding to it: receiving 3 countries twice leaves 3 rows, not 6.
    allCountries.clear();
    allCountries.addAll(countries);

    countryList.clear();
    countryList.addAll(allCountries);
    adapter.update(countryList);
  }

  /**
   * createPresenter delegates here; the method returns a patched presenter when PatchProxy
   * supports the call, and otherwise a new CountryPresenter.
   */
  public CountryPresenter newPresenter() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 961, new Class[]{}, CountryPresenter.class);
    if (proxy.isSupported) {
      return (CountryPresenter) proxy.result;
    }
    return new CountryPresenter();
  }

  @Override
  public void showMessage(String message) {
    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 962, new Class[]{String.class}, void.class).isSupported) {
      return;
    }
    showToast(message);
  }

  /**
   * The whole inflated item view is cast to TextView, so the root of item_letter must be a
   * TextView or construction throws ClassCastException.
   */
  class LetterHolder extends RecyclerView.ViewHolder {

    public final TextView letterView;

    public LetterHolder(View itemView) {
      super(itemView);
      letterView = (TextView) itemView;
    }
  }

  /**
   * Holds the name and code text views found inside an item_country_large_padding row.
   */
  class VH extends RecyclerView.ViewHolder {
    TextView nameView;
    TextView codeView;

    VH(View itemView) {
      super(itemView);
      nameView = itemView.findViewById(R.id.tv_name);
      codeView = itemView.findViewById(R.id.tv_code);
    }
  }

  /**
   * Supplies the two row kinds PyAdapter works with: letter header rows through the letter methods
   * and country rows through the holder methods.
   */
  class CAdapter extends PyAdapter<RecyclerView.ViewHolder> {

    public CAdapter(List<? extends PyEntity> pyEntities) {
      super(pyEntities);
    }

    @Override
    public RecyclerView.ViewHolder onCreateLetterHolder(ViewGroup parent, int viewType) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 965, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
      if (proxy.isSupported) {
        return (RecyclerView.ViewHolder) proxy.result;
      }
      return new LetterHolder(getLayoutInflater().inflate(R.layout.item_letter, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 966, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
      if (proxy.isSupported) {
        return (RecyclerView.ViewHolder) proxy.result;
      }
      return new VH(getLayoutInflater().inflate(R.layout.item_country_large_padding, parent, false));
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, final PyEntity item, final int pos) {
      if (PatchProxy.proxy(new Object[]{holder, item, pos}, this, changeQuickRedirect, false, 967, new Class[]{RecyclerView.ViewHolder.class, PyEntity.class, int.class}, void.class).isSupported) {
        return;
      }
      // Both casts assume that a country row's holder came from onCreateHolder and that its item
      // is a CountryCodeBean.
      final VH vh = (VH) holder;
      final CountryCodeBean bean = (CountryCodeBean) item;
      vh.nameView.setText(bean.getName_cn());
      // The code is shown with a plus prefix, so a code of 86 appears as "+86".
      vh.codeView.setText("+" + bean.getCode());
      // The listener is set again on every bind, so a recycled row's listener captures the bean it
      // currently shows rather than an earlier one.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 969, new Class[]{View.class}, void.class).isSupported) {
            return;
          }
          onCountryClick(bean, v);
        }
      });
    }

    /**
     * The caller receives the chosen code and Chinese name as extras with RESULT_OK, and this
     * screen then closes.
     */
    final void onCountryClick(CountryCodeBean bean, View clicked) {
      Intent intent = new Intent();
      intent.putExtra("countryCode", bean.getCode());
      intent.putExtra("countryName", bean.getName_cn());
      setResult(Activity.RESULT_OK, intent);
      finish();
    }

    @Override
    public void onBindLetterHolder(RecyclerView.ViewHolder holder, PyAdapter.LetterEntity item, int pos) {
      if (PatchProxy.proxy(new Object[]{holder, item, pos}, this, changeQuickRedirect, false, 968, new Class[]{RecyclerView.ViewHolder.class, PyAdapter.LetterEntity.class, int.class}, void.class).isSupported) {
        return;
      }
      ((LetterHolder) holder).letterView.setText(item.letter.toUpperCase());
    }
  }
}
