/*
 * Builds a dropdown menu: a RecyclerView of MenuItem rows inside a PopupWindow, set up through
 * chained setters and shown below an anchor view. The view tree and adapter are built in the
 * constructor, but the PopupWindow is created on the first show. Height, width, animation style,
 * icon visibility and item mode are read only at that point, so changing them after the first show
 * does not reach the window. While the menu is open the activity window is dimmed by animating its
 * alpha; dismissing it restores the alpha and notifies an OnDismissListener. Many methods begin
 * with a Robust PatchProxy check that returns the proxy's result instead of running the body when
 * it reports support.
 */
package com.dorvefen.jiaoyu.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.MenuItem;
import com.dorvefen.jiaoyu.ui.adapter.PopuMenuAdapter;
import com.dorvefen.reader.ui.adapter.divider.DividerItemDecoration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class PopuMenu {
    public static ChangeQuickRedirect quickRedirect;  // change quick redirect flag
    private OnDismissListener dismissListener;
    private PopuMenuAdapter adapter;
    private PopupWindow popupWindow;
    private List<MenuItem> menuItems;
    private RecyclerView recyclerView;
    private View contentView;
    private Activity activity;
    private int animStyle;
    /**
     * Height in pixels, used by default and as the fallback in setPopupHeight.
     */
    private int popupHeight =480;
    /**
     * PopupWindow的宽
     */
    private int popupWidth =  ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean showIcons = true;
    /**
     * 是否有动画效果
     */
    private boolean animateEnabled = true;
    /**
     * 是否引用Style配置的动画效果
     */
    private boolean useAnimStyle = true;
    /**
     * 弹出菜单时背景色的透明度
     */
    private float dimAmount = 0.75f;
    /**
     * Passed to the adapter when the window is created; nothing shown here changes it from 0.
     */
    private int itemMode =0;
    public PopuMenu(Activity ctx) {
        activity = ctx;
        // Views and adapter exist before any setter runs, so setters such as setBackgroundColor
        // and addDivider can act on recyclerView at once.
        initViews();
    }
    private void initViews() {
        // When PatchProxy reports the call as supported, the body is skipped.
        if (PatchProxy
                .proxy(new Object[0], this, quickRedirect, false, 2255, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        contentView = LayoutInflater.from(activity).inflate(R.layout.trm_popup_menu, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.trm_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        menuItems = new ArrayList<>();
        // The adapter gets the same list that addMenuItems later adds to.
        adapter = new PopuMenuAdapter(activity, this, menuItems, showIcons);
        // A click on the root content view closes the menu.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy
                        .proxy(new Object[]{v}, this, quickRedirect, false, 2266, new Class[]{View.class},
                                Void.TYPE).isSupported) {
                    return;
                }
                onContentClick(v);
            }
        });
    }

    final void onContentClick(View v) {
        dismiss();
    }
    private PopupWindow createPopupWindow() {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[0], this, quickRedirect, false, 2256, new Class[0], PopupWindow.class);
        if (result.isSupported) {
            return (PopupWindow) result.result;
        }
        // Runs only while popupWindow is null, so one window is reused for every later show.
        popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        if (useAnimStyle) {
            // An animStyle above 0 takes priority; otherwise the default menu animation style is
            // used.
            popupWindow.setAnimationStyle(animStyle>0? animStyle: R.style.TRM_ANIM_STYLE);
        }
        // Focusable, touchable outside and given a background drawable, the window closes when the
        // user touches outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (PatchProxy
                        .proxy(new Object[0], this, quickRedirect, false, 2267, new Class[0], Void.TYPE)
                        .isSupported) {
                    return;
                }
                onDismissed();
            }
        });
        // The adapter receives the item list, icon flag and item mode only here, right before it
        // is attached to the list.
        adapter.setMenuItems(menuItems);
        adapter.setShowIcons(showIcons);
        adapter.setMenuItemMode(itemMode);
        recyclerView.setAdapter(adapter);
        return popupWindow;
    }
    final void onDismissed() {
        // Reverses the dim from dimAmount back to opaque over 300 ms, then tells the listener.
        if (animateEnabled) {
            animateAlpha(dimAmount, 1f, 300);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
    public PopuMenu setPopupHeight(int height) {
        // Heights of 0 or below other than MATCH_PARENT or WRAP_CONTENT fall back to 480; for
        // example, 0 gives 480, -2 stays -2 and 600 stays 600.
        if (height <= 0 && height != ViewGroup.LayoutParams.MATCH_PARENT && height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            popupHeight = 480;
        } else {
            popupHeight = height;
        }
        return this;
    }
    public PopuMenu setPopupWidth(int width) {
        // Widths of 0 or below other than MATCH_PARENT become WRAP_CONTENT; for example, 0 gives
        // WRAP_CONTENT and -1 is kept.
        if (width <= 0 && width != ViewGroup.LayoutParams.MATCH_PARENT) {
            popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            popupWidth = width;
        }
        return this;
    }
    public PopuMenu setBackgroundColor(@ColorInt int color) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{new Integer(color)}, this, quickRedirect, false, 2257, new Class[]{
                        int.class
                }, PopuMenu.class);
        if (result.isSupported) {
            return (PopuMenu) result.result;
        }
        recyclerView.setBackgroundColor(color);
        return this;
    }
    public PopuMenu addDivider(int horizontalInsetDp) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{new Integer(horizontalInsetDp)}, this, quickRedirect, false, 2258,
                        new Class[]{int.class}, PopuMenu.class);
        if (result.isSupported) {
            return (PopuMenu) result.result;
        }
        // Each call adds one more decoration to the list, applied immediately.
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1)
                .setLeftOffset(horizontalInsetDp));
        return this;
    }
    public PopuMenu setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        return this;
    }
    /**
     * Add items to PopupMenu.
     *
     * @param items A items list to be added at {@code PopupMenu}.
     * @return The current {@code PopupMenu} instance.
     */
    public PopuMenu addMenuItems(List<MenuItem> items) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{items}, this, quickRedirect, false, 2260, new Class[]{List.class},
                        PopuMenu.class);
        if (result.isSupported) {
            return (PopuMenu) result.result;
        }
        // Items are appended with no check for duplicates.
        menuItems.addAll(items);
        return this;
    }
    public PopuMenu setAnimateEnabled(boolean animateEnabled) {
        this.animateEnabled = animateEnabled;
        return this;
    }
    public PopuMenu setUseAnimStyle(boolean useAnimStyle) {
        this.useAnimStyle = useAnimStyle;
        return this;
    }
    public PopuMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{listener}, this, quickRedirect, false, 2261,
                        new Class[]{OnMenuItemClickListener.class}, PopuMenu.class);
        if (result.isSupported) {
            return (PopuMenu) result.result;
        }
        adapter.setOnMenuItemClickListener(listener);
        return this;
    }
    public PopuMenu show(View anchor, int offsetX, int offsetY) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{anchor, new Integer(offsetX), new Integer(offsetY)}, this, quickRedirect,
                        false, 2263, new Class[]{View.class, int.class, int.class}, PopuMenu.class);
        if (result.isSupported) {
            return (PopuMenu) result.result;
        }
        if (popupWindow == null) {
            createPopupWindow();
        }
        // If the menu is already showing, there is no second show and no extra dim.
        if (!popupWindow.isShowing()) {
            if (Build.VERSION.SDK_INT>= 24){
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                // The y position is the anchor's bottom edge in the window plus offsetY; for
                // example, top 200, height 100 and offsetY 10 give 310. The anchor's context is
                // cast to Activity.
                popupWindow.showAtLocation(((Activity) anchor.getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, offsetX, ( location[1] + anchor.getHeight() + offsetY));
            }else {
                popupWindow.showAsDropDown(anchor, offsetX, offsetY);
            }
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
            if (animateEnabled) {
                // Fades the activity window from opaque to dimAmount (0.75) over 240 ms.
                animateAlpha(1f, dimAmount, 240);
            }
        }
        return this;
    }

    private void animateAlpha(float fromAlpha, float toAlpha, int duration) {
        if (PatchProxy
                .proxy(new Object[]{new Float(fromAlpha), new Float(toAlpha), new Integer(duration)}, this,
                        quickRedirect, false, 2264, new Class[]{float.class, float.class, int.class},
                        Void.TYPE).isSupported) {
            return;
        }
        final Window window = activity.getWindow();
        // Fetched once; updateAlpha changes this same object on every frame and writes it back.
        final WindowManager.LayoutParams params = window.getAttributes();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy
                        .proxy(new Object[]{animation}, this, quickRedirect, false, 2268,
                                new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateAlpha(params, animation);
            }
        });
        valueAnimator.start();
    }

    final void updateAlpha(WindowManager.LayoutParams params, ValueAnimator animation) {
        params.alpha = (Float) animation.getAnimatedValue();
        // Writing the attributes back is what applies the new alpha to the window.
        activity.getWindow().setAttributes(params);
    }
    public void dismiss() {
        if (PatchProxy
                .proxy(new Object[0], this, quickRedirect, false, 2265, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // Does nothing if the window was never created or is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    public interface OnMenuItemClickListener {
        public void onMenuItemClick(int index);
    }

    /**
     * Called when the menu window closes.
     */
    public interface  OnDismissListener {
        void onDismiss();
    }
}
