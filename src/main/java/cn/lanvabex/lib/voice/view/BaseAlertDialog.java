/*
 * Builds themed dialogs from fixed layouts through a Builder whose fields are shared by all of its
 * create methods. Callers set a title, button texts, click listeners and a public/private flag
 * with the chained setters, then call one create method. Four create methods center a
 * confirm/cancel dialog. The fifth slides a public/private chooser up from the bottom. Every
 * button handler passes the dialog and a DialogInterface button constant to the stored listener
 * and never dismisses the dialog itself, so listeners must dismiss it.
 */
package cn.lanvabex.lib.voice.view;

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
import cn.lanvabex.lib.voice.R;

/**
 * Thin Dialog subclass: its constructor takes the style theme, and setTitle only forwards to
 * Dialog.
 */
public class BaseAlertDialog extends Dialog {

    public BaseAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * One Builder can produce several dialogs. Text fields are read when a create method runs, but
     * listeners are read from the Builder on each click, so changing a listener later also changes
     * dialogs already built.
     */
    public static class Builder {
        private Context context;
        private String title;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private String positiveText;
        private String negativeText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 未完成作品弹框
         */
        public BaseAlertDialog createUnfinishedDialog() {
            // Inflates layout_unfinisheddialog and wires tv_cancel to the negative listener and
            // tv_ok to the positive one. The title and button texts set on the Builder are ignored
            // here.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取LayoutInflater对象
            // R.style.DialogTheme is shared by the four centered dialogs; only the public/private
            // chooser uses another theme.
            final BaseAlertDialog dialog = new BaseAlertDialog(context, R.style.DialogTheme);// 创建Dialog并设置样式主题
            View layout = inflater.inflate(R.layout.layout_unfinisheddialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView cancelTv = (TextView)layout.findViewById(R.id.tv_cancel);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no negative listener set, tapping cancel does nothing at all, and the
                    // dialog stays open because nothing here dismisses it.
                    if (null != negativeListener) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            TextView okTv = (TextView)layout.findViewById(R.id.tv_ok);
            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reads positiveListener from the Builder at click time, not at
                    // creation, so a listener set after createUnfinishedDialog still fires.
                    if (null != positiveListener) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            // Centers the dialog on screen; the style theme governs the rest of its look.
            window.setGravity(Gravity.CENTER);
            return dialog;
        }


        /**
         * 已有作品弹框
         */
        public BaseAlertDialog createWorkingDialog() {
            // Same wiring as createUnfinishedDialog but with layout_hasworkingdialog. Title and
            // button texts are likewise ignored.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取LayoutInflater对象
            final BaseAlertDialog dialog = new BaseAlertDialog(context, R.style.DialogTheme);// 创建Dialog并设置样式主题
            View layout = inflater.inflate(R.layout.layout_hasworkingdialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView cancelTv = (TextView)layout.findViewById(R.id.tv_cancel);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != negativeListener) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            TextView okTv = (TextView)layout.findViewById(R.id.tv_ok);
            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != positiveListener) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            return dialog;
        }

        /**
         * 录音权限弹框
         */
        public BaseAlertDialog createRecordPermissionDialog() {
            // Same cancel/ok wiring as the other centered dialogs, plus an image loaded into
            // iv_record_permission_gif.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取LayoutInflater对象
            final BaseAlertDialog dialog = new BaseAlertDialog(context, R.style.DialogTheme);// 创建Dialog并设置样式主题
            View layout = inflater.inflate(R.layout.layout_recordpermissiondialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView recordImg = (ImageView)layout.findViewById(R.id.iv_record_permission_gif);
            // The drawable's resource id is passed boxed as an Integer to GlideUtils.loadImage,
            // with the context and target ImageView.
            GlideUtils.loadImage(context, recordImg, Integer.valueOf(R.drawable.ic_record_permission));
            TextView cancelTv = (TextView)layout.findViewById(R.id.tv_cancel);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != negativeListener) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            TextView okTv = (TextView)layout.findViewById(R.id.tv_ok);
            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != positiveListener) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            return dialog;
        }

        /**
         * 公共弹框
         */
        public BaseAlertDialog createCommonDialog() {
            // The only create method that reads title, negativeText and positiveText. Each one is
            // applied only when non-empty.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取LayoutInflater对象
            final BaseAlertDialog dialog = new BaseAlertDialog(context, R.style.DialogTheme);// 创建Dialog并设置样式主题
            View layout = inflater.inflate(R.layout.layout_video_commondialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            // A null or empty title, for example setTitle3(""), leaves whatever text the layout's
            // tv_title already has.
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }
            TextView cancelTv = (TextView)layout.findViewById(R.id.tv_cancel);
            // setNegativeButton(listener) never clears negativeText, so a text from an earlier
            // setNegativeButton(text, listener) call still applies here.
            if (!TextUtils.isEmpty(negativeText)) {
                cancelTv.setText(negativeText);
            }
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != negativeListener) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            TextView okTv = (TextView)layout.findViewById(R.id.tv_ok);
            if (!TextUtils.isEmpty(positiveText)) {
                okTv.setText(positiveText);
            }
            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != positiveListener) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            return dialog;
        }

        /**
         * Stores the title that createCommonDialog shows. No other create method reads it.
         */
        public Builder setTitle3(String title) {
            this.title = title;
            return this;
        }

        /**
         * Replaces only the listener; positiveText keeps any value set before.
         */
        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * The text is used by createCommonDialog alone; the listener is used by every create
         * method.
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Defaults to false, so unless set, the chooser opens with the private option checked. It
         * is read once, in createChoosePermissionDialog, and clicks never update it.
         */
        private boolean publicSelected; // 公开

        public Builder setPublicSelected(boolean selected) {
            this.publicSelected = selected;
            return this;
        }

        /**
         * 创建公开/私密弹框
         */
        public BaseAlertDialog createChoosePermissionDialog() {
            // Requires the Builder's context to be an Activity, because the width calculation
            // below casts it.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取LayoutInflater对象
            final BaseAlertDialog dialog = new BaseAlertDialog(context, R.style.comment_input_dialog);// 创建Dialog并设置样式主题
            View layout = inflater.inflate(R.layout.layout_choosepermissiondialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView publicTextVew = (TextView) layout.findViewById(R.id.tv_publish);
            TextView privateTextView = (TextView) layout.findViewById(R.id.tv_private);
            // Html.fromHtml colors only the label before the colon; the explanation keeps the
            // view's own text color.
            publicTextVew.setText(Html.fromHtml("<font color=\"#04040d\">公开：</font>所有人可以观看，并有机会被评为佳作"));
            privateTextView.setText(Html.fromHtml("<font color=\"#04040d\">私密：</font>仅你分享的人可以观看"));
            LinearLayout publicLayout = (LinearLayout) layout.findViewById(R.id.ll_public);
            final ImageView publicImage = (ImageView) layout.findViewById(R.id.iv_public);
            LinearLayout privateLayout = (LinearLayout) layout.findViewById(R.id.ll_private);
            final ImageView privateImage = (ImageView) layout.findViewById(R.id.iv_private);
            // Sets the initial radio state: the checked drawable goes on one icon and the empty
            // circle on the other.
            if (publicSelected) {
                publicImage.setImageResource(R.drawable.video_radiobutton_checked);
                privateImage.setImageResource(R.drawable.video_circle_radio_button_shape);
            } else {
                publicImage.setImageResource(R.drawable.video_circle_radio_button_shape);
                privateImage.setImageResource(R.drawable.video_radiobutton_checked);
            }
            // Tapping the public row swaps the icons to public-checked and reports BUTTON_NEGATIVE
            // to the negative listener. The listener decides whether to dismiss.
            publicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    publicImage.setImageResource(R.drawable.video_radiobutton_checked);
                    privateImage.setImageResource(R.drawable.video_circle_radio_button_shape);
                    if (null != negativeListener) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }

                }
            });
            // Tapping the private row checks private and reports BUTTON_POSITIVE to the positive
            // listener. Repeated taps on the same row call the listener again each time.
            privateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    publicImage.setImageResource(R.drawable.video_circle_radio_button_shape);
                    privateImage.setImageResource(R.drawable.video_radiobutton_checked);
                    if (null != positiveListener) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            // Anchors the chooser to the bottom edge instead of the center used by the other
            // dialogs.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width works out to the full display width, for example 1080 * 75 / 75 = 1080. A
            // non-Activity context throws ClassCastException here.
            lp.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 75 / 75;
            window.setAttributes(lp);
            // Applies the enter and exit animations from R.style.DialogThemeDefault to this
            // window.
            window.setWindowAnimations(R.style.DialogThemeDefault);
            return dialog;
        }
    }

}
