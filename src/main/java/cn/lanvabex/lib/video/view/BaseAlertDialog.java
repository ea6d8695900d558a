/*
 * Builds several preset dialogs from settings collected on a fluent Builder, each dialog with its
 * own layout. Every create method inflates a layout and attaches it as the dialog content. It then
 * wires the tappable views to the stored negative and positive listeners with BUTTON_NEGATIVE or
 * BUTTON_POSITIVE, and sets the window gravity. Title and button texts are applied only by
 * createVideoCommonDialog, and the checked flag only by createChoosePermissionDialog; the other
 * methods keep the layout's own texts. No click handler here dismisses the dialog, so a listener
 * must call dismiss itself when the dialog should close.
 */
package cn.lanvabex.lib.video.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.video.R;

public class BaseAlertDialog extends Dialog {
    public BaseAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * Holds the dialog settings. Setters return the same builder for chaining, and each create
     * call returns a new dialog, so one builder can produce several dialogs.
     */
    public static class Builder {
        private Context context;
        /**
         * These are DialogInterface.OnClickListener, inherited through Dialog. The click handlers
         * read these fields through the builder at tap time, not at creation time, so setting a
         * listener later also changes dialogs already built.
         */
        private OnClickListener negativeListener, positiveListener;
        private String positiveText;
        private String negativeText;
        private String title;
        /**
         * Picks which radio row starts selected in createChoosePermissionDialog: true selects
         * public, and false, the default, selects private.
         */
        private boolean checked;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Centered confirm dialog themed with DialogTheme. An empty or null title or button text
         * keeps the text already in layout_video_commondialog.
         */
        public BaseAlertDialog createVideoCommonDialog() {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final BaseAlertDialog dialog = new BaseAlertDialog(context, R.style.DialogTheme);
            View layout = inflater.inflate(R.layout.layout_video_commondialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }
            TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
            if (!TextUtils.isEmpty(negativeText)){
                tvCancel.setText(negativeText);
            }
            // Tapping cancel reports BUTTON_NEGATIVE to the negative listener; when none is set,
            // the tap does nothing.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            TextView tvOK = (TextView) layout.findViewById(R.id.tv_ok);
            if (!TextUtils.isEmpty(positiveText)){
                tvOK.setText(positiveText);
            }
            // OK reports BUTTON_POSITIVE in the same way.
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            dialog.setContentView(layout);
            dialog.getWindow().setGravity(Gravity.CENTER);
            return dialog;
        }

        /**
         * 视频私密公开对话框
         */
        public BaseAlertDialog createChoosePermissionDialog() {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses the comment_input_dialog style instead of DialogTheme.
            final BaseAlertDialog dialog = new BaseAlertDialog(context, R.style.comment_input_dialog);

            View layout = inflater.inflate(R.layout.layout_choosepermissiondialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tv_publish = (TextView) layout.findViewById(R.id.tv_publish);
            TextView tv_private = (TextView) layout.findViewById(R.id.tv_private);
            // Each label has its leading word colored through an HTML font tag, which
            // Html.fromHtml turns into styled text.
            tv_publish.setText(Html.fromHtml("<font color=\"#04040d\">公开：</font>所有人可以观看，并有机会被评为佳作"));
            tv_private.setText(Html.fromHtml("<font color=\"#04040d\">私密：</font>仅你分享的人可以观看"));
            LinearLayout ll_public = (LinearLayout) layout.findViewById(R.id.ll_public);
            final ImageView iv_public = (ImageView) layout.findViewById(R.id.iv_public);
            final LinearLayout ll_private = (LinearLayout) layout.findViewById(R.id.ll_private);
            final ImageView iv_private = (ImageView) layout.findViewById(R.id.iv_private);

            // Only sets the starting images; checked is not updated when the user taps a row.
            if (checked) {
                iv_public.setImageResource(R.drawable.video_radiobutton_checked);
                iv_private.setImageResource(R.drawable.video_circle_radio_button_shape);
            } else {
                iv_public.setImageResource(R.drawable.video_circle_radio_button_shape);
                iv_private.setImageResource(R.drawable.video_radiobutton_checked);
            }

            // Selecting the public row reports BUTTON_NEGATIVE and selecting the private row
            // reports BUTTON_POSITIVE, so the listener tells the choice apart by the button id.
            // The radio images switch before the listener runs.
            ll_public.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_public.setImageResource(R.drawable.video_radiobutton_checked);
                    iv_private.setImageResource(R.drawable.video_circle_radio_button_shape);
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            ll_private.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_public.setImageResource(R.drawable.video_circle_radio_button_shape);
                    iv_private.setImageResource(R.drawable.video_radiobutton_checked);
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            final Window dialogWindow = dialog.getWindow();
            // Anchors the window to the bottom of the screen rather than the center.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Scaling by 75 / 75 gives the full display width: for example 1080 * 75 = 81000, and
            // 81000 / 75 = 1080. Multiplying first keeps the integer division exact. The cast
            // requires context to be an Activity.
            lp.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 75 / 75; // 宽度;
            dialogWindow.setAttributes(lp);
            // The window's enter and exit animations come from the DialogThemeDefault style.
            dialogWindow.setWindowAnimations(R.style.DialogThemeDefault);
            return dialog;
        }

        /**
         * 未完成对话框
         */
        public BaseAlertDialog createUnfinishedDialog() {
            // Cancel and OK only forward to the listeners; all the text shown comes from
            // layout_unfinisheddialog.
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final BaseAlertDialog dialog = new BaseAlertDialog(context, R.style.DialogTheme);
            View layout = inflater.inflate(R.layout.layout_unfinisheddialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            TextView tvOK = (TextView) layout.findViewById(R.id.tv_ok);
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            dialog.getWindow().setGravity(Gravity.CENTER);
            return dialog;
        }

        /**
         * 正在制作对话框
         */
        public BaseAlertDialog createHasWorkingDialog() {
            // Same button wiring as createUnfinishedDialog, but with layout_hasworkingdialog.
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final BaseAlertDialog dialog = new BaseAlertDialog(context, R.style.DialogTheme);
            View layout = inflater.inflate(R.layout.layout_hasworkingdialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置按钮的事件处理，使用positiveListener和negativeListener
            TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            TextView tvOK = (TextView) layout.findViewById(R.id.tv_ok);
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            dialog.getWindow().setGravity(Gravity.CENTER);
            return dialog;
        }

        /**
         * 录制权限对话框
         */
        public BaseAlertDialog createRecordPermissionDialog() {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final BaseAlertDialog dialog = new BaseAlertDialog(context, R.style.DialogTheme);
            View layout = inflater.inflate(R.layout.layout_recordpermissiondialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView iv_record_permission_gif = (ImageView) layout.findViewById(R.id.iv_record_permission_gif);
            // The image is loaded from the ic_record_permission drawable through GlideUtils rather
            // than set with setImageResource.
            GlideUtils.loadImage(context, iv_record_permission_gif, R.drawable.ic_record_permission);

            // 设置按钮的事件处理，使用positiveListener和negativeListener
            TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            TextView tvOK = (TextView) layout.findViewById(R.id.tv_ok);
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            dialog.setContentView(layout);
            dialog.getWindow().setGravity(Gravity.CENTER);
            return dialog;
        }

        /**
         * Only createVideoCommonDialog applies this title.
         */
        public Builder setTitle2(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the positive button listener
         */
        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the negative button listener
         */
        public Builder setNegativeButton(OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Set the positive button text and its listener
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            // Only createVideoCommonDialog applies the text; the other create methods use just the
            // listener.
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the negative button text and its listener
         */
        public Builder setNegativeButton(String text, OnClickListener listener) {
            // As with the positive text, only createVideoCommonDialog shows this text.
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }


        /**
         * Read only by createChoosePermissionDialog.
         */
        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }
    }
}
