/*
 * Builds the app's small modal dialogs. Each method inflates a layout, passes it to
 * UIDialogUtil.buildDialog and wires click handlers on the inflated views. Choices go back through
 * ChooseListener as an int code, and the buttons close the dialog themselves. A single shared
 * instance holds tiShiYu, so text given to setTiShiYu stays in effect for every later
 * InteglarTiXianDialog call until it is replaced.
 */
package com.belroria.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.activity.mine.jifen.MineIntegralDingActivity;
import com.belroria.net.jifen.data.IntegralSingleton;

public class DialogUtil {
    private static DialogUtil instance;

    /**
     * Creates the shared instance on the first call and returns the same object after that.
     */
    public static DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * Receives the code of the button pressed; each method below documents its own codes.
     */
    public interface ChooseListener {
        public void onChoose(int choice);
    }

    //提示语
    private String tiShiYu;

    /**
     * A null value leaves the layout's own text in place in InteglarTiXianDialog.
     */
    public void setTiShiYu(String tiShiYu) {
        this.tiShiYu = tiShiYu;
    }

    /**
     * Reports 1 for the take-picture view and 2 for the from-album view. The listener runs before
     * the dialog is dismissed.
     */
    public void uploadImageDialog(Activity context, final ChooseListener chooseListener) {

        View rootView = View.inflate(context, R.layout.dialog_upload_image, null);
        final Dialog dialog = UIDialogUtil.getInstance().buildDialog(context, rootView, true);
        TextView tv_dialog_camera = (TextView) rootView.findViewById(R.id.dialog_take_picture);
        TextView tv_dialog_album = (TextView) rootView.findViewById(R.id.dialog_from_album);

        tv_dialog_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseListener.onChoose(1);
                dialog.dismiss();
            }
        });
        tv_dialog_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseListener.onChoose(2);
                dialog.dismiss();
            }
        });
    }

    public void lungHintDialog(Activity activity) {
        View rootView = View.inflate(activity, R.layout.dialog_lung_hint, null);
        UIDialogUtil.getInstance().buildDialog(activity, rootView, true);
    }


    /**
     * t chooses which of two hidden sections becomes visible: the dzsc section when true, the zf
     * section otherwise. Only the true branch reports a choice, code 1, from its dz_tv_sc text.
     */
    public void InteglarDialog(Activity activity, final ChooseListener chooseListener, boolean t) {
        View rootView = View.inflate(activity, R.layout.dialog_ji_fen, null);
        final Dialog dialog = UIDialogUtil.getInstance().buildDialog(activity, rootView, true);
        if (t) {
          RelativeLayout dialog_jf_dzsc_rl = (RelativeLayout) rootView.findViewById(R.id.dialog_jf_dzsc_rl);
          ImageView dz_dialog_g = (ImageView) rootView.findViewById(R.id.dz_dialog_g);
          TextView dz_tv_sc = (TextView) rootView.findViewById(R.id.dz_tv_sc);
          dialog_jf_dzsc_rl.setVisibility(View.VISIBLE);
          // The close icon goes to onClockDiaLog, which dismisses the dialog for this view's id.
          dz_dialog_g.setOnClickListener(new onClockDiaLog(dialog));

          dz_tv_sc.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  chooseListener.onChoose(1);
                  dialog.dismiss();
              }
          });
        } else {
            RelativeLayout dialog_jf_zf = (RelativeLayout) rootView.findViewById(R.id.dialog_jf_zf_rl);
            ImageView dz_dialog_g = (ImageView) rootView.findViewById(R.id.zf_dialog_g);
            TextView view = (TextView) rootView.findViewById(R.id.zf_tv_nr);
            dialog_jf_zf.setVisibility(View.VISIBLE);
            dz_dialog_g.setOnClickListener(new onClockDiaLog(dialog));
        }
    }


    /**
     * 积分
     * 提现申请已提交Dialog
     */
    public void InteglarTiXianDialog(final BaseActivity activity, final ChooseListener chooseListener, boolean susseed) {
        // The prompt text is applied before the dialog is built, so it is already in place when
        // the view is handed over.
        View rootView = View.inflate(activity, R.layout.dialog_t_x_s_q, null);
        TextView ts_tv = (TextView) rootView.findViewById(R.id.ts_tv);
        if (tiShiYu != null) {
            ts_tv.setText(tiShiYu);
        }
        final Dialog dialog = UIDialogUtil.getInstance().buildDialog(activity, rootView, true);
        ImageView image_close_dialog = (ImageView) rootView.findViewById(R.id.image_close_dialog);
        // Closing dismisses the dialog first, then asks IntegralSingleton to destroy the activity
        // stored under that name, opens MineIntegralDingActivity and finishes the current
        // activity.
        image_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                IntegralSingleton.getInstance().destoryActivity("MineIntegralParticularsActivity");
                Intent intent = new Intent(activity, MineIntegralDingActivity.class);
                activity.startActivityWithAnimation(intent);
                activity.finish();
            }
        });
    }

    /**
     * 立即付款Dialog
     */
    public void goPayment(final BaseActivity activity, final ChooseListener chooseListener) {
        // The close icon only dismisses; the qvfukuan_tv text dismisses and then reports code 0.
        View rootView = View.inflate(activity, R.layout.dialog_j_f_g_m, null);
        final Dialog dialog = UIDialogUtil.getInstance().buildDialog(activity, rootView, true);
        ImageView image_close_dialog = (ImageView) rootView.findViewById(R.id.image_close_dialog);
        image_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView textView = (TextView) rootView.findViewById(R.id.qvfukuan_tv);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                chooseListener.onChoose(0);
            }
        });
    }

    /**
     * 积分删除订单
     */
    public void setDeleteOrlder(final BaseActivity activity, final ChooseListener chooseListener){
        // The confirm text ts_tv_qd reports 0 before dismissing. Cancel and the close icon only
        // dismiss, so the listener never hears of them.
        View rootView = View.inflate(activity, R.layout.dialog_j_f_delete_order,null);
        TextView ts_tv_qx = (TextView) rootView.findViewById(R.id.ts_tv_qx);
        TextView ts_tv_qd = (TextView) rootView.findViewById(R.id.ts_tv_qd);
        final Dialog dialog = UIDialogUtil.getInstance().buildDialog(activity,rootView,true);
        ImageView image_close_dialog = (ImageView) rootView.findViewById(R.id.image_close_dialog);
        ts_tv_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseListener.onChoose(0);
                if (dialog!=null) {
                    dialog.dismiss();
                }
            }
        });
        image_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog!=null) {
                    dialog.dismiss();
                }
            }
        });
        ts_tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog!=null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Shared close handler: the three ids listed all dismiss the dialog it holds, and any other id
     * does nothing. It is a non-static inner class, so each instance belongs to a DialogUtil.
     */
    class onClockDiaLog implements View.OnClickListener {
        private Dialog dialog;

        public onClockDiaLog(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.image_close_dialog:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                case R.id.dz_dialog_g:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                case R.id.zf_dialog_g:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
