/*
 * An abstract base fragment that inflates its own layout, or the shared act_base layout when
 * getLayoutId returns 0. It then runs subclass hooks in a fixed order from onActivityCreated. The
 * title-bar helpers find views inside rootView and attach one shared FragmentClickListener. A
 * DialogHelper, created on first use, is hidden on pause and dismissed on resume, view destruction
 * and destruction. The activity field is set on attach and view creation, cleared on detach, and
 * returned by getContext.
 */
package com.calrolix.ffb.libbaseact.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.ffb.libbaseact.R;

import app.ui.listener2.ActivityCallbacks;
import app.ui.listener2.DialogHelper;
import app.ui.listener2.FragmentClickListener;

public abstract class BFragment extends Fragment implements ActivityCallbacks {

    public View rootView;
    public Activity activity;
    public DialogHelper helper;

    /**
     * Returning 0 makes onCreateView inflate act_base.
     */
    public abstract  int getLayoutId();

    /*
     * The ActivityCallbacks steps that onActivityCreated and the title-bar clicks run. Fragments
     * override either a step or one of the names listed in it; a name not overridden does nothing.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // All creation hooks run from onActivityCreated, after onCreateView, so even these first
        // ones can find views in rootView.
        restoreState(savedInstanceState);
        preInit(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        onInit(savedInstanceState);
        initContent(savedInstanceState);
    }

    @Override
    public void onFinish() {
        initView();
        initViews();
    }

    @Override
    public void onResume2() {
        initListener();
        initListeners();
    }

    @Override
    public void onPageSelected(int position) {
        // Unlike in BActivity, a page selection reaches only onAddClick.
        onAddClick(position);
    }

    @Override
    public void onPause2() {
        finishPage();
        onLeftClick();
        onRightClick();
    }

    /**
     * Empty defaults; a fragment overrides only the ones it needs.
     */
    public void restoreState(Bundle savedInstanceState) {}
    public void preInit(Bundle savedInstanceState) {}
    public void initData(Bundle savedInstanceState) {}
    public void onInit(Bundle savedInstanceState) {}
    public void initContent(Bundle savedInstanceState) {}
    public void initView() {}
    public void initViews() {}
    public void initListener() {}
    public void initListeners() {}
    public void onRightClick() {}
    public void onAddClick(int position) {}
    public void finishPage() {}
    public void onLeftClick() {}
    public Button backButton;
    public ImageView backImage;
    public Button rightButton;
    public ImageView rightImage;
    public TextView titleText;
    public View.OnClickListener clickListener = new FragmentClickListener(this);

    public DialogHelper getHelper() {
        if (null == helper) {
            FragmentActivity activity = getActivity();
            helper = new DialogHelper(activity);
        }
        return helper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity)context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated on every call, whatever rootView already held. It has no parent,
        // so the root's layout_* attributes are not applied.
        if(getLayoutId() == 0){
            if (rootView == null){
                rootView = inflater.inflate(R.layout.act_base,null);
            }else{
                rootView = inflater.inflate(R.layout.act_base,null);
            }
        }else{
            if (rootView == null){
                rootView = inflater.inflate(getLayoutId(),null);
            }else{
                rootView = inflater.inflate(getLayoutId(),null);
            }
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        activity = getActivity();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creation order: restore and data hooks, content hooks, view hooks, then listener hooks.
        onCreate2(savedInstanceState);
        onSaveState(savedInstanceState);
        onFinish();
        onResume2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getHelper().dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getHelper().dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        getHelper().hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        getHelper().dismiss();
    }


    //获取控件ID
    public <T extends View> T findView(int viewId) {
        // Needs onCreateView to have run; before that, rootView is null and this throws.
        return (T)rootView.findViewById(viewId);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * 初始化返回按钮
     *
     * @return
     */
    public Button initBackButton() {
        backButton = (Button) findView(R.id.btn_base_back);
        findView(R.id.iv_base_back).setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(clickListener);
        return backButton;
    }

    /**
     * 添加至底部
     *
     * @param layoutId
     * @return
     */
    public View addBottomView(int layoutId) {
        FrameLayout bottomLayout = (FrameLayout) findView(R.id.base_other_bottom);
        // getContext here is the override that returns the activity field, so the fragment must
        // still be attached.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bottomView = inflater.inflate(layoutId, null);
        bottomLayout.addView(bottomView);
        return bottomView;
    }

    @Override
    public Activity getContext(){
        // Returns the Activity captured in onAttach or onCreateView, and null after onDetach.
        return activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void runOnUiThreadSafely(Runnable action) {
        // The action is dropped when the fragment has no activity or its activity is finishing.
        if (BFragment.this.getActivity() != null
                && !BFragment.this.getActivity().isFinishing()) {
            BFragment.this.getActivity().runOnUiThread(action);
        }
    }

    public TextView setTitle(String textValue) {
        // Unlike BActivity.setTitle2, the text is not shrunk to fit.
        titleText = (TextView) findView(R.id.tv_title_function);
        titleText.setText(textValue);
        titleText.setVisibility(View.VISIBLE);
        return titleText;
    }

    /**
     * 跳转到新界面
     */
    public void startActivity3(Context context, Class<?> to, Intent intent) {
        // Only the extras are copied, as in BActivity.startActivity2.
        Intent intent1 = new Intent(context, to);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                intent1.putExtras(intent.getExtras());
            }
        }
        context.startActivity(intent1);
    }

    /**
     * These return null until the matching init helper has run.
     */
    public static Button getBackButton(BFragment fragment) {
        return fragment.backButton;
    }

    public static ImageView getBackImage(BFragment fragment) {
        return fragment.backImage;
    }

    public static Button getRightButton(BFragment fragment) {
        return fragment.rightButton;
    }

    public static ImageView getRightImage(BFragment fragment) {
        return fragment.rightImage;
    }
    public ImageView initRightImage() {
        rightImage = (ImageView) findView(R.id.iv_base_right);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(clickListener);
        return rightImage;
    }
}
