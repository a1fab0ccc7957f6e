/*
 * Shows a full-screen, horizontally paged gallery of the image URLs passed in the launching
 * Intent. It opens at the URL named by currentImgUrlKey and keeps a "position / total" indicator
 * in step as pages snap. handleIntent fills imgUrlList and currentIndex, initView hands that list
 * to PhotoAdapter and wires snapping, scrolling and long-press saving, and initData jumps to
 * currentIndex, so they must run in that order. A long press saves the picture under the app's
 * pictures directory. The share icon opens ShareMethodDialog for the adapter's current bitmap, and
 * a completed share is reported to the server using pageTypeKey and findIdKey from the Intent.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorvefen.reader.R;
import com.dorvefen.reader.app.AppPathHelper;
import com.dorvefen.reader.call.ShareBaseClickListener;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.dialog.ShareMethodDialog;
import com.dorvefen.reader.share.ShareInitUtils;
import com.dorvefen.reader.ui.adapter.PhotoAdapter;
import com.dorvefen.reader.ui.base.BaseActivity;
import com.dorvefen.reader.utils.AppUtil;
import com.dorvefen.reader.utils.ScreenSwitchUtils;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.StatusBarUtil;
import com.galsatra.baselibs.utils.rxjava.RxCallable;
import com.galsatra.baselibs.utils.rxjava.RxObservable;
import com.galsatra.baselibs.utils.rxjava.RxObserver;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoActivity extends BaseActivity {
	/**
	 * Intent extra keys read by handleIntent and shareListener; code that launches this screen
	 * must put its extras under these same keys.
	 */
	public static String	imgUrlListKey		= "imgUrlList";
	public static String	currentImgUrlKey	= "currentImgUrl";
	public static String	pageTypeKey			= "pageType";
	public static String	findIdKey			= "findId";
	@BindView ( R.id.recycler_view )
	RecyclerView					 mRecyclerView;
	@BindView ( R.id.tv_indicator )
	TextView						 mTvIndicator;
	@BindView ( R.id.iv_back )
	ImageView						 mIvBack;
	@BindView ( R.id.iv_share )
	ImageView						 mIvShare;
	private ArrayList< String >		 imgUrlList	= new ArrayList<>();
	private LinearLayoutManager		 layoutManager;
	private PhotoAdapter			 photoAdapter;
	/**
	 * Index into imgUrlList of the page on screen; it stays 0 when no current URL is given or the
	 * URL is not in the list.
	 */
	private int						 currentIndex;
	private ScreenSwitchUtils		 screenSwitchUtils; //屏幕方向切换

	@Override
	public int getLayoutId() {
		return R.layout.activity_photo;
	}

	@Override
	public void handleIntent( Intent intent) {
		imgUrlList = intent.getStringArrayListExtra( imgUrlListKey );
		final String currentUrl = intent.getStringExtra( currentImgUrlKey );

		// Without a current URL the gallery opens at the first picture.
		if (TextUtils.isEmpty( currentUrl )) return;

		// Linear search where the first equal entry wins; e.g. list [a, b, c] with current b gives
		// currentIndex 1, later shown as "2 / 3".
		for (int i = 0; i < imgUrlList.size(); i++ ) {
			if (imgUrlList.get( i ).equals( currentUrl )) {
				currentIndex = i;
				break;
			}
		}
	}

	@Override
	public void initView() {
		StatusBarUtil.setStatusBarMode( this, false );

		layoutManager = new LinearLayoutManager( this );
		layoutManager.b( LinearLayoutManager.HORIZONTAL );
		mRecyclerView.setLayoutManager( layoutManager );

		// The snap helper makes each fling settle on one whole picture, so the snap view found
		// below stands for exactly one page.
		final PagerSnapHelper snapHelper = new PagerSnapHelper();
		snapHelper.attachToRecyclerView( mRecyclerView );

		photoAdapter = new PhotoAdapter( R.layout.item_photo );
		mRecyclerView.setAdapter( photoAdapter );
		// The adapter receives imgUrlList as filled by handleIntent; positions it reports later,
		// as in the long-press callback, index this same list.
		photoAdapter.setNewData( imgUrlList );

		mRecyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged( recyclerView, newState );

				// The page is only settled once scrolling stops, so the index and indicator are
				// updated then rather than on every scroll step.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					currentIndex = layoutManager.d( snapHelper.findSnapView( layoutManager ) );
					initToolbar();
				}
			}
		} );

		photoAdapter.setOnPicLongClickListener( new PhotoAdapter.OnPicLongClickListener() {
			@Override
			public void onPicLongClick( int position, Drawable drawable) {

				// The name depends only on the URL, so one picture always maps to the same file in
				// the pictures directory.
				final String fileName = AppUtil.toFileName( imgUrlList.get( position ) ) + ".png";

				// When the check on that target path holds, a toast is shown and nothing is
				// written again.
				if (FileUtils.b( AppPathHelper.getPicsDirPath() + fileName )) {
					ToastUtils.a( "您已经保存过啦" );
					return;
				}

				// The drawable-to-bitmap conversion and the write both run inside the callable;
				// the success toast appears only when it emits the saved result.
				new RxObservable< String >()
						.fromCallable( new RxCallable() {
							@Override
							public String call() throws Exception {
								Bitmap bitmap = ConvertUtils.a( drawable );
								return AppPathHelper.saveImage( activity, bitmap, AppPathHelper.getPicsDirPath(), fileName );
							}
						} )
						.subscribe( new RxObserver< String >() {
							@Override
							public void onNext( String s) {
								ToastUtils.a( "图片保存成功" );
							}
						} );

			}
		} );
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initData() {

		// Moves the list to the page chosen in handleIntent; this relies on layoutManager having
		// been created in initView.
		layoutManager.e( currentIndex );
		initToolbar();
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new ScreenSwitchUtils is made on every start and stopped in onStop, so it runs only
		// while the screen is visible; both orientation callbacks do nothing here.
		screenSwitchUtils = new ScreenSwitchUtils( this );
		screenSwitchUtils.setOnScreenOrientationChangeListener( new ScreenSwitchUtils.onScreenOrientationChangeListener() {
			@Override
			public void onPortrait() {
			}

			@Override
			public void onLandscape() {
			}
		} );
		screenSwitchUtils.start( this );
	}

	@Override
	public void onStop() {
		super.onStop();
		screenSwitchUtils.stop();
	}

	/**
	 * Shows the one-based page and the list size, e.g. currentIndex 0 of 5 gives "1 / 5"; any
	 * exception is caught here so the indicator update cannot end the screen.
	 */
	private void initToolbar() {

		try {
			mTvIndicator.setText( String.format( "%1$s / %2$s", currentIndex + 1, imgUrlList.size() ) );
		} catch (Exception e) {
			LogUtils.a( e.getMessage() );
		}
	}

	@OnClick ( {R.id.iv_back, R.id.iv_share } )
	public void onViewClicked( View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				onBackPressed( );
				break;
			case R.id.iv_share:
				// Sharing is offered only while the adapter holds a current bitmap; otherwise the
				// tap does nothing.
				if (photoAdapter.getCurrentBitmap() != null) {
					initBackButton();
				}
				break;
		}
	}
	/**
	 * Opens the share dialog for the current picture; each handled button passes the bitmap held
	 * at the moment of the tap, an empty text and shareListener, with a different first argument
	 * per button.
	 */
	private void initBackButton() {
		ShareMethodDialog shareMethodDialog = new ShareMethodDialog( activity );

		shareMethodDialog.show();
		shareMethodDialog.hideExtraItems();
		shareMethodDialog.setListener( new ShareBaseClickListener() {
			@Override
			public void onWechatClick() {
				ShareInitUtils.shareImage( 1, photoAdapter.getCurrentBitmap(), "", shareListener );
			}

			@Override
			public void onMomentsClick() {
			}

			@Override
			public void onQqClick() {
				ShareInitUtils.shareImage( 3, photoAdapter.getCurrentBitmap(), "", shareListener );
			}

			@Override
			public void onWeiboClick() {
				ShareInitUtils.shareImage( 4, photoAdapter.getCurrentBitmap(), "", shareListener );
			}

			@Override
			public void onCopyLinkClick() {
			}
		} );
	};
	/**
	 * After a share completes, the share is reported to the server with the user token plus the
	 * page type and find id from the launching Intent.
	 */
	public PlatformActionListener shareListener = new PlatformActionListener() {
		@Override
		public void onComplete( Platform platform, int i, HashMap< String, Object > hashMap) {
			String  token    = UserPrefManager.getToken();
			String  pageType = getIntent().getStringExtra( pageTypeKey );
			String  findId   = getIntent().getStringExtra( findIdKey );
			// isEmpty is true only when token, pageType and findId are all non-empty; if any one
			// is missing, no request is sent.
			boolean isEmpty  = !TextUtils.isEmpty( token ) && !TextUtils.isEmpty( pageType ) && !TextUtils.isEmpty( findId );

			if (!isEmpty) return;

			RetrofitUtils.getHttpService()
					.shareTransmit( token, pageType, findId )
					.a( RxSchedulers.applySchedulers( (LifecycleProvider) activity ) )
					.j();
		}

		@Override
		public void onError( Platform platform, int i, Throwable throwable) {
		}

		@Override
		public void onCancel( Platform platform, int i) {
		}
	};

}
