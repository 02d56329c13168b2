/*
 * Shows one pushed app icon in a small floating box and rotates to the next app on each new
 * instance. The constructor inflates the layout by resource name, reads the saved rotation index
 * and the push list from CommonPre, and hides itself when the list is empty. Otherwise the box
 * shakes sideways; on API levels above GINGERBREAD_MR1 a 3-2-1 shrinking countdown follows, after
 * which the icon, click handler and a shrink-to-close button are set up. On older levels the
 * countdown is skipped and close hides the box at once. After an icon is shown, the index is
 * advanced, wrapped and saved, so the click handler looks one position back to find the displayed
 * model.
 */
package com.ralrivel.commsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.model.PushModel;
import com.ralrivel.commsdk.service.DownloadService;
import com.ralrivel.commsdk.service.DrawableLoader;
import com.ralrivel.commsdk.util.CommonUtil;
import com.ralrivel.commsdk.util.ResourceUtil;

import java.util.List;

/**
 * 小的广告窗体
 * 
 */
public class CommonFloatView extends FrameLayout {

	/**
	 * Container that is shaken on show and scaled to zero on close.
	 */
	private RelativeLayout adLayout;
	private LinearLayout closeLayout;
	public ImageView adImage;
	private TextView countdownText;
	private CommonPre prefs;
	public List<PushModel> pushModels;
	/**
	 * Index of the model to show next; persisted with saveFloatPositon after each display.
	 */
	public int currentIndex = 0;
	/**
	 * animatorSet and countdownAnimator are replaced at every countdown step; each new
	 * countdownAnimator carries the listener for the next step.
	 */
	private AnimatorSet animatorSet;
	private ValueAnimator countdownAnimator;
	private Context context;
	private float density;
	/**
	 * Kept as a field so the close handler can attach its end listener to the shrink animation.
	 */
	private ValueAnimator scaleYAnimator;

	public CommonFloatView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		// Scales the dp offsets of the shake animation into pixels.
		density = CommonUtil.getDensity(context);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// Resources are found by name, so the host app must define layout float_view with ids
		// adlayout, closelayout, image and tv.
		View adView = inflater.inflate(
				ResourceUtil.getResourceId(context, "layout", "float_view"), null);
		adLayout = (RelativeLayout) adView.findViewById(ResourceUtil
				.getResourceId(context, "id", "adlayout"));
		closeLayout = (LinearLayout) adView.findViewById(ResourceUtil
				.getResourceId(context, "id", "closelayout"));
		adImage = (ImageView) adView.findViewById(ResourceUtil.getResourceId(context,
				"id", "image"));
		countdownText = (TextView) adView.findViewById(ResourceUtil.getResourceId(
				context, "id", "tv"));
		addView(adView);

		prefs = CommonPre.getInstance(this.context);
		currentIndex = prefs.getFloatPosition();
		pushModels = prefs.getPushModelList();
		// Resets a saved index that no longer fits, e.g. saved 5 with 3 models becomes 0.
		if(currentIndex > pushModels.size() - 1){
			currentIndex = 0;
		}

		if(pushModels != null && pushModels.size() > 0){
			// Only this branch builds the countdown and the animated close.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				// 关闭时使用的缩小动画
				final AnimatorSet hideAnimatorSet = new AnimatorSet();
				// Keyframes go from 1.0 to 0.0 in steps of 0.2 over one second; scaleY runs
				// alongside in the same set.
				ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(adLayout, "scaleX",
						new float[] {1.0F, 0.8F, 0.6F, 0.4F, 0.2F, 0.0F}).setDuration(1000L);
				scaleYAnimator = ObjectAnimator.ofFloat(adLayout, "scaleY",
						new float[] { 1.0F, 0.8F, 0.6F, 0.4F, 0.2F, 0.0F })
						.setDuration(1000L);
				hideAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);

				float density = CommonUtil.getDensity(this.context);
				// Twelve keyframes swing left and right with amplitude 40, then 20, then 10 dp
				// over 2.5 s; at density 2.0 the first peak is 80 px.
				ValueAnimator shakeAnimator = ObjectAnimator.ofFloat(adLayout, "translationX", new float[] {
						40.0F * density, 0.0F, -40.0F * density, 0.0F,
						20.0F * density, 0.0F, -20.0F * density, 0.0F,
						10.0F * density, 0.0F, -10.0F * density, 0.0F }).setDuration(2500L);
				shakeAnimator.start();

				shakeAnimator.addListener(new AnimatorListenerAdapter() {

					@Override
					public final void onAnimationStart(Animator arg0) {
					}

					@Override
					public final void onAnimationEnd(Animator arg0) {
						// The countdown starts only once the shake has ended.
						countdownText.setVisibility(View.VISIBLE);
						countdownText.setText("3");
						// Each digit shrinks to zero in one second, and the end of its scaleY
						// animation triggers the next digit, so the countdown lasts about three
						// seconds.
						animatorSet = new AnimatorSet();
						ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(countdownText, "scaleX", new float[] {1.0F, 0.8F, 0.6F, 0.4F, 0.2F, 0.0F} ).setDuration(1000L);
						countdownAnimator = ObjectAnimator.ofFloat(countdownText, "scaleY", new float[] {1.0F, 0.8F, 0.6F, 0.4F, 0.2F, 0.0F}).setDuration(1000L);
						animatorSet.playTogether(scaleXAnimator, countdownAnimator);
						animatorSet.start();

						countdownAnimator.addListener(new AnimatorListenerAdapter() {

							@Override
							public final void onAnimationStart(Animator arg0) {

							}

							@Override
							public final void onAnimationEnd(Animator arg0) {
								countdownText.setText("2");
								animatorSet = new AnimatorSet();
								ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(countdownText, "scaleX", new float[] {1.0F, 0.8F, 0.6F, 0.4F, 0.2F, 0.0F}).setDuration(1000L);
								countdownAnimator = ObjectAnimator.ofFloat(countdownText, "scaleY", new float[] {1.0F, 0.8F, 0.6F, 0.4F, 0.2F, 0.0F}).setDuration(1000L);
								animatorSet.playTogether(scaleXAnimator, countdownAnimator);
								animatorSet.start();
								countdownAnimator.addListener(new AnimatorListenerAdapter() {

									@Override
									public final void onAnimationStart(Animator arg0) {

									}

									@Override
									public final void onAnimationEnd(Animator arg0) {
										countdownText.setText("1");
										animatorSet = new AnimatorSet();
										ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(countdownText, "scaleX",  new float[] {1.0F, 0.8F, 0.6F, 0.4F, 0.2F, 0.0F}).setDuration(1000L);
										countdownAnimator = ObjectAnimator.ofFloat(countdownText, "scaleY", new float[] {1.0F, 0.8F, 0.6F, 0.4F, 0.2F, 0.0F}).setDuration(1000L);
										animatorSet.playTogether(scaleXAnimator, countdownAnimator);
										animatorSet.start();
										countdownAnimator.addListener(new AnimatorListenerAdapter() {

													@Override
													public final void onAnimationStart(Animator arg0) {

													}

													@Override
													public final void onAnimationEnd(Animator arg0) {
														// Runs after "1" has shrunk away.
														countdownText.setVisibility(View.GONE);
														// The context is cast to Activity, so this view must
														// be created with an Activity context or a
														// ClassCastException is thrown.
														if (pushModels.size() > 0) {
															((Activity) CommonFloatView.this.context)
																	.runOnUiThread(new Runnable() {

																				public final void run() {
																					if (pushModels != null) {
																						adImage.setOnClickListener(new OnClickListener() {
																									@Override
																									public final void onClick(View view) {
																										if (pushModels.get(currentIndex - 1 >= 0 ? currentIndex - 1 : pushModels.size() - 1).getWallpaperDownloadURL().toLowerCase().contains("market://")) {
																											if (currentIndex - 1 >= 0) {
																												DownloadService.openUrl(context,
																														pushModels
																																.get(currentIndex - 1).getWallpaperDownloadURL());
																											} else {
																												DownloadService.openUrl(context,
																														pushModels.get(pushModels.size() - 1)
																																.getWallpaperDownloadURL());
																											}
																										}
																									}
																								});

																						// A non-null return is shown at once; otherwise the
																						// loading drawable shows until the callback sets the
																						// icon.
																						Drawable drawable = DrawableLoader.getInstance(
																										context).loadDrawableAsync(
																										pushModels.get(currentIndex).getWallpaperIconURL(),
																										new DrawableLoader.ImageLoadCallback() {
																											public final void onDrawableLoaded(Drawable drawable) {
																												adImage.setBackgroundDrawable(drawable);
																											}
																										});

																						if (drawable != null)
																							adImage.setBackgroundDrawable(drawable);
																						else {
																							adImage.setBackgroundResource(ResourceUtil
																											.getResourceId(context,
																													"drawable", "loading"));
																						}

																						// Advances and wraps the index, e.g. 2 of 3 becomes
																						// 3, then 0. Saving it makes the next instance show
																						// the following model.
																						currentIndex = currentIndex + 1;
																						if (currentIndex > pushModels.size() - 1)
																							currentIndex = 0;
																						prefs.saveFloatPositon(currentIndex);
																					}
																				}
																			});
														}
														// The close button gets a listener only here, so
														// before the countdown ends it does nothing through
														// this code.
														closeLayout
																.setOnClickListener(new OnClickListener() {

																	@Override
																	public final void onClick(View view) {
																		// Runs the one-second shrink; adLayout is set to
																		// GONE only when the scaleY part has finished.
																		hideAnimatorSet
																				.start();
																		scaleYAnimator
																				.addListener(new AnimatorListenerAdapter() {

																							@Override
																							public final void onAnimationStart(
																									Animator animator) {

																							}

																							public final void onAnimationEnd(
																									Animator animator) {	
																								adLayout.setVisibility(View.GONE);
																							}
																						});
																	}
																});
													}
												});
									}
								});
							}
						});
					}
				});
			} else {
				// Same shake as the newer path, but using the density field.
				ValueAnimator shakeAnimator = ObjectAnimator.ofFloat(adLayout, "translationX", new float[] {
						40.0F * density, 0.0F, -40.0F * density, 0.0F,
						20.0F * density, 0.0F, -20.0F * density, 0.0F,
						10.0F * density, 0.0F, -10.0F * density, 0.0F }).setDuration(2500L);
				shakeAnimator.start();

				shakeAnimator.addListener(new AnimatorListenerAdapter() {

					@Override
					public final void onAnimationStart(Animator arg0) {
					}

					@Override
					public final void onAnimationEnd(Animator arg0) {
						// There is no countdown on this path; the icon is set up as soon as the
						// shake ends.
						countdownText.setVisibility(View.GONE);
						closeLayout.setOnClickListener(new OnClickListener() {

							@Override
							public final void onClick(View view) {
								// Hides at once, without a shrink animation.
								adLayout.setVisibility(View.GONE);
							}
						});
						if (pushModels.size() > 0) {
							((Activity) CommonFloatView.this.context)
									.runOnUiThread(new Runnable() {

										public final void run() {
											if (pushModels != null) {
												adImage.setOnClickListener(new OnClickListener() {
															@Override
															public final void onClick(View view) {
																// Same look-back index as the newer path: the
																// displayed model sits one place before
																// currentIndex, wrapping to the last.
																if (pushModels.get(currentIndex - 1 >= 0 ? currentIndex - 1 : pushModels.size() - 1).getWallpaperDownloadURL()
																				.toLowerCase().contains("market://")) {
																	if (currentIndex - 1 >= 0) {
																		DownloadService
																				.openUrl(
																						context,
																						pushModels
																								.get(currentIndex - 1)
																								.getWallpaperDownloadURL());
																	} else {
																		DownloadService
																				.openUrl(
																						context,
																						pushModels
																								.get(pushModels.size() - 1)
																								.getWallpaperDownloadURL());
																	}
																}
															}
														});

												// Shows the icon from the load call if one is
												// returned, otherwise the loading drawable until the
												// callback fires.
												Drawable drawable = DrawableLoader
														.getInstance(context)
														.loadDrawableAsync(
																pushModels.get(
																		currentIndex)
																		.getWallpaperIconURL(),
																new DrawableLoader.ImageLoadCallback() {

																	public final void onDrawableLoaded(
																			Drawable drawable2) {
																		adImage.setBackgroundDrawable(drawable2);
																	}
																});

												if (drawable != null)
													adImage.setBackgroundDrawable(drawable);
												else {
													adImage.setBackgroundResource(ResourceUtil
															.getResourceId(context,
																	"drawable",
																	"loading"));
												}

												// Advance, wrap and save, exactly as in the newer
												// path.
												currentIndex = currentIndex + 1;
												if (currentIndex > pushModels.size() - 1)
													currentIndex = 0;
												prefs.saveFloatPositon(currentIndex);
											}
										}
									});
						}
					}
				});
			}

		}else{
			// With no models, the whole view is hidden and no animation is set up.
			setVisibility(View.GONE);
		}
	}
}
