/*
 * Binds MusicPlayerActivity's layout views to its fields and sends taps on back, album cover,
 * collect, download and share to its single onClickAction method. The constructor resolves every
 * id under the source view and stops with an exception at the first one that is missing or has the
 * wrong type, so the layout must contain all of them. unbind clears the fields and detaches the
 * five listeners, and it may run only once.
 */
package com.zalnenia.client.phone.activity.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.lrcview.LrcView;
import com.zalnenia.client.phone.widget.play.AudioControllerView;

import pl.droidsonroids.gif.GifImageView;

public class MusicPlayerActivity_ViewBinding implements Unbinder {
  private MusicPlayerActivity target;

  /**
   * The uncast clickable views are kept so unbind can detach their listeners; the cast copies live
   * in the activity's own fields.
   */
  private View backBtnView;

  private View albumCoverView;

  private View collectBtnView;

  private View downloadBtnView;

  private View shareBtnView;

  @UiThread
  public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target) {
    // Searches from the decor view, so setContentView must already have run or the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPlayerActivity_ViewBinding(final MusicPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    // audioPlayBg must be a GifImageView from the pl.droidsonroids.gif package; a plain ImageView
    // in the layout would fail the type check and throw.
    target.audioPlayBg = Utils.findRequiredViewAsType(source, R.id.audio_play_bg, "field 'audioPlayBg'", GifImageView.class);
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClickAction'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // onClickAction receives the tapped view, so it must tell the five senders apart from the view
    // it is given. Debouncing ignores a tap that arrives while an earlier debounced click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    target.netLog = Utils.findRequiredViewAsType(source, R.id.net_log, "field 'netLog'", TextView.class);
    target.musicInfoLayout = Utils.findRequiredViewAsType(source, R.id.music_info_layout, "field 'musicInfoLayout'", FrameLayout.class);
    // The album cover is both displayed and clickable, so it follows the same two-step
    // lookup-then-cast pattern as the buttons.
    view = Utils.findRequiredView(source, R.id.album_cover, "field 'albumCover' and method 'onClickAction'");
    target.albumCover = Utils.castView(view, R.id.album_cover, "field 'albumCover'", ImageLoadView.class);
    albumCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_btn, "field 'collectBtn' and method 'onClickAction'");
    target.collectBtn = Utils.castView(view, R.id.collect_btn, "field 'collectBtn'", ImageView.class);
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'downloadBtn' and method 'onClickAction'");
    target.downloadBtn = Utils.castView(view, R.id.download_btn, "field 'downloadBtn'", ImageView.class);
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onClickAction'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    target.albumIntroduceLayout = Utils.findRequiredViewAsType(source, R.id.album_introduce_layout, "field 'albumIntroduceLayout'", LinearLayout.class);
    target.albumNameView = Utils.findRequiredViewAsType(source, R.id.album_name_view, "field 'albumNameView'", LinearLayout.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    target.albumIntroduce = Utils.findRequiredViewAsType(source, R.id.album_introduce, "field 'albumIntroduce'", TextView.class);
    target.albumLrcView = Utils.findRequiredViewAsType(source, R.id.album_lrcView, "field 'albumLrcView'", LrcView.class);
    target.playController = Utils.findRequiredViewAsType(source, R.id.play_controller, "field 'playController'", AudioControllerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicPlayerActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any of its code that runs after unbind
    // must not assume they are set.
    target.rootLayout = null;
    target.audioPlayBg = null;
    target.topControllerView = null;
    target.backBtn = null;
    target.titleName = null;
    target.netLog = null;
    target.musicInfoLayout = null;
    target.albumCover = null;
    target.collectBtn = null;
    target.downloadBtn = null;
    target.shareBtn = null;
    target.albumIntroduceLayout = null;
    target.albumNameView = null;
    target.labelImage = null;
    target.albumName = null;
    target.albumIntroduce = null;
    target.albumLrcView = null;
    target.playController = null;

    // Detaching the listeners lets go of the anonymous classes that hold the activity. All five
    // views are always set by the constructor, so no null check is needed here.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    albumCoverView.setOnClickListener(null);
    albumCoverView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
