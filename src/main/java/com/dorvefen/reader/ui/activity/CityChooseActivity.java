/*
 * Lets the user pick a province, then a city, then an area where one exists, from the aggregate
 * list that App supplies. All levels appear in one RecyclerView whose CityBeanAdapter changes its
 * content by level. initData builds the adapter at province level and adds "#" to the SideBar.
 * initListener dereferences that adapter, so it needs initData to have run first; it makes
 * side-bar letters scroll the list and sends item clicks to onItemSelected. When the chain ends, a
 * CityChooseEvent holding province, city and area (null if the city has no areas) goes to EventBus
 * and the activity finishes.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvefen.reader.R;
import com.dorvefen.reader.app.App;
import com.dorvefen.reader.call.PyEntity;
import com.dorvefen.reader.data.entity.main.AggregateEntity;
import com.dorvefen.reader.event.CityChooseEvent;
import com.dorvefen.reader.mvp.contract.CityChooseContract;
import com.dorvefen.reader.mvp.presenter.CityChoosePresenter;
import com.dorvefen.reader.ui.adapter.CityBeanAdapter;
import com.dorvefen.reader.ui.adapter.PyAdapter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.dorvefen.reader.widget.SideBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class CityChooseActivity extends BaseMvpActivity implements CityChooseContract.View {
  public static ChangeQuickRedirect changeQuickRedirect;

  @BindView(R.id.rv_pick)
  RecyclerView rvPick;

  @BindView(R.id.side)
  SideBar side;

  @BindView(R.id.tv_letter)
  TextView tvLetter;
  /**
   * Kept as a field so that the side-bar listener can scroll the list it lays out.
   */
  private LinearLayoutManager layoutManager;
  private CityBeanAdapter adapter;

  /**
   * Remembered across clicks, because the final event is built only after the last level is chosen
   * and must still carry the earlier picks.
   */
  private AggregateEntity.Aggregate selectedProvince;
  private AggregateEntity.Aggregate.City selectedCity;

  /**
   * Level markers stored in the adapter through setLevel; onItemSelected compares
   * adapter.getLevel() with them to decide what a click means.
   */
  private int provinceLevel = 1;
  private int cityLevel = 2;
  private int areaLevel = 3;

  @Override
  public BasePresenter createPresenter() {
    return newPresenter();
  }

  /**
   * createPresenter delegates here; the method returns a patched presenter when PatchProxy
   * supports the call, and otherwise a new CityChoosePresenter.
   */
  public CityChoosePresenter newPresenter() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 949, new Class[]{}, CityChoosePresenter.class);
    if (proxy.isSupported) {
      return (CityChoosePresenter) proxy.result;
    }
    return new CityChoosePresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_citychoose;
  }

  /**
   * The screen reads no extras from its starting intent.
   */
  @Override
  public void handleIntent(Intent intent) {
  }

  @Override
  public void initView() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 950, new Class[]{}, void.class).isSupported) {
      return;
    }
    setTitleText("城市选择");
  }

  @Override
  public void initListener() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 951, new Class[]{}, void.class).isSupported) {
      return;
    }
    side.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
      @Override
      public void onLetterChange(String letter) {
        if (PatchProxy.proxy(new Object[]{letter}, this, changeQuickRedirect, false, 955, new Class[]{String.class}, void.class).isSupported) {
          return;
        }
        // The overlay shows the touched letter even when nothing matches it; getLetterPosition
        // returns -1 when no row has that letter, and then the list does not scroll.
        tvLetter.setVisibility(View.VISIBLE);
        tvLetter.setText(letter);
        final int position = adapter.getLetterPosition(letter);
        if (position != -1) {
          layoutManager.b(position, 0);
        }
      }

      @Override
      public void onLetterRelease() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 956, new Class[]{}, void.class).isSupported) {
          return;
        }
        // Releasing the side bar only hides the overlay, and the scroll position stays where it
        // is.
        tvLetter.setVisibility(View.GONE);
      }
    });

    adapter.setOnItemClickListener(new PyAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(PyEntity entity, int position) {
        if (PatchProxy.proxy(new Object[]{entity, position}, this, changeQuickRedirect, false, 954, new Class[]{PyEntity.class, int.class}, void.class).isSupported) {
          return;
        }
        onItemSelected(entity, position);
      }
    });
  }

  // Drills down province -> city -> area and posts the choice once no deeper level exists.
  final void onItemSelected(PyEntity entity, int position) {
    // Trace: a click at level 1 stores the province, switches to level 2 and lists its children. A
    // click at level 2 stores the city and switches to level 3, then lists its areas or, with
    // none, ends. Any other level is treated as an area pick.
    final int level = adapter.getLevel();
    if (level == provinceLevel) {
      // The cast assumes that rows shown at province level are Aggregate instances; any other type
      // throws ClassCastException.
      selectedProvince = (AggregateEntity.Aggregate) entity;
      adapter.setLevel(cityLevel);
      adapter.setCities(selectedProvince.children);
    } else if (level == cityLevel) {
      selectedCity = (AggregateEntity.Aggregate.City) entity;
      adapter.setLevel(areaLevel);
      // A null children list and an empty one both count as "no areas", so the event carries a
      // null area and the screen closes. The level was already set to 3 just before this.
      if (selectedCity.children != null && selectedCity.children.size() > 0) {
        adapter.setAreas(selectedCity.children);
      } else {
        EventBus.a().d(new CityChooseEvent(selectedProvince, selectedCity, null));
        finish();
      }
    } else {
      AggregateEntity.Aggregate.City.Area area = (AggregateEntity.Aggregate.City.Area) entity;
      EventBus.a().d(new CityChooseEvent(selectedProvince, selectedCity, area));
      finish();
    }
  }

  @Override
  public void initData() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 952, new Class[]{}, void.class).isSupported) {
      return;
    }
    adapter = new CityBeanAdapter(this);
    adapter.setLevel(provinceLevel);

    // The adapter starts at province level with App's aggregates, so the first list shows
    // provinces.
    adapter.setAggregates(App.getAggregates());

    layoutManager = new LinearLayoutManager(this);
    rvPick.setLayoutManager(layoutManager);
    rvPick.setAdapter(adapter);

    // Append "#" after the existing index letters
    side.addLetter("#", side.letters.size());
  }

  @Override
  public void showMessage(String message) {
    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 953, new Class[]{String.class}, void.class).isSupported) {
      return;
    }
    // Server or presenter messages appear only as a toast, and the list stays unchanged.
    showToast(message);
  }
}
