/*
 * Base class for the app's screens. onCreate fixes the setup order and the rest are hooks that
 * subclasses override. The class also holds a shared Gson and a main-thread Handler, one reusable
 * progress dialog, and shortcuts for toasts, starting screens and two-button confirm dialogs. The
 * dialogs' OK buttons lead to hooks that do nothing here.
 */
package com.zennoria.yzjapplication.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zennoria.yzjapplication.R;
import com.zennoria.yzjapplication.bean.UserConfig;

/**
 * onCreate sets getLayoutId's layout, then runs initView, initData and setListener; clicks on the
 * views it listens to reach viewClick. Left as they are, these give a titled screen with a back
 * button.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * A Gson instance that subclasses can share for parsing replies.
     */
    protected Gson mGson = new Gson();
    /**
     * The Handler is created on the thread that builds the activity, normally the main thread, so
     * posts to it run there.
     */
    protected Handler mhandler = new Handler();
    /**
     * Created lazily by showProgressDialog and then reused.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since initView looks views up in it; initData
        // then runs with the views ready.
        setContentView(getLayoutId());
        initView();
        initData();
        setListener();
    }

    /**
     * Any layout that replaces this one must still contain img_back and tx_title, unless initView
     * is overridden too, because initView uses both without checking.
     */
    protected int getLayoutId() {
        return R.layout.title_lay;
    }

    protected void initView() {
        // Only views given this activity as their listener reach viewClick.
        find_ViewById(R.id.img_back).setOnClickListener(this);
        ((TextView) find_ViewById(R.id.tx_title)).setText(getTitle());
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    /**
     * An override should call super for clicks it does not handle, or the back button stops
     * closing the screen.
     */
    public void viewClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click registered with this activity is sent to viewClick.
        viewClick(v);
    }

    public View find_ViewById(int id) {
        return findViewById(id);
    }

    public void showProgressDialog(Context context, String msg) {
        // The dialog is built once with the first context given; later calls reuse it and only
        // change the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing when the dialog was never shown or is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends the session: the token is dropped and the user is told to sign in again.
     */
    public void logout_base() {
        // Only the token is cleared; the place stored in UserConfig is kept and no screen is
        // closed.
        UserConfig.instance().token = "";
        toast(getString(R.string.logout));
    }

    public void startActivity_to(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * OK calls dialog_oil_Click, which a subclass overrides to act; cancel just closes the dialog.
     */
    public void show_recharge_dialog(Context context, String title, String msg) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog_oil_Click();
                    }
                }).show();
    }

    /**
     * Like show_recharge_dialog, but the caller names the OK button, and OK calls user_msg.
     */
    public void user_msg_dialog(Context context, String title, String msg, String ok) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        user_msg();
                    }
                }).show();
    }

    /**
     * An empty hook, reached when OK is pressed in show_recharge_dialog.
     */
    public void dialog_oil_Click() {
    }

    /**
     * An empty hook, reached when OK is pressed in user_msg_dialog.
     */
    public void user_msg() {
    }
}
