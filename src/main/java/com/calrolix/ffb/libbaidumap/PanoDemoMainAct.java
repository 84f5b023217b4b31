package com.calrolix.ffb.libbaidumap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.calrolix.ffb.libbasemap.entity.Definition;

import java.util.ArrayList;
import java.util.List;

import app.pano.ArrowTextureClickListener;
import app.pano.DefinitionSelectListener;
import app.pano.PanoDismissListener;
import app.pano.PanoHeadingSeekListener;
import app.pano.PanoLoadListener;
import app.pano.PanoPitchSeekListener;
import app.pano.PanoZoomSeekListener;
import app.pano.ToggleTopoClickListener;
import app.picker.bridge.PickerContentHelper;

/**
 * Street view (panorama) of the point given by the "lat" and "lng" extras. The address of the
 * point is shown above the panorama once it has loaded; below it are the arrow, definition and
 * arrow-texture buttons and the heading, pitch and zoom bars.
 */
public class PanoDemoMainAct extends Activity implements View.OnClickListener {
    public PanoramaView panoView;
    public TextView addressView;
    public Button topoLinkButton;
    public Button definitionButton;
    public Button arrowTextureButton;
    /**
     * false while the panorama shows its arrows.
     */
    public boolean topoLinkHidden = false;
    public List<Definition> definitions = new ArrayList<>();
    public int definitionIndex = 1;

    public static void start(Context context, double lat, double lng) {
        Intent intent = new Intent(context, PanoDemoMainAct.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        context.startActivity(intent);
    }

    //供外部监听器访问
    public static PanoramaView getPanoView(PanoDemoMainAct act) {
        return act.panoView;
    }

    public static TextView getAddressView(PanoDemoMainAct act) {
        return act.addressView;
    }

    public static Button getTopoLinkButton(PanoDemoMainAct act) {
        return act.topoLinkButton;
    }

    public static boolean isTopoLinkHidden(PanoDemoMainAct act) {
        return act.topoLinkHidden;
    }

    public static boolean setTopoLinkHidden(PanoDemoMainAct act, boolean hidden) {
        act.topoLinkHidden = hidden;
        return hidden;
    }

    public static List<Definition> getDefinitions(PanoDemoMainAct act) {
        return act.definitions;
    }

    public static int setDefinitionIndex(PanoDemoMainAct act, int index) {
        act.definitionIndex = index;
        return index;
    }

    /**
     * Shows the panorama at the level the definition carries and names it on the button.
     */
    public static void applyDefinition(PanoDemoMainAct act, Definition definition) {
        act.panoView.setPanoramaImageLevel((PanoramaView.ImageDefinition) definition.object);
        act.definitionButton.setText(definition.name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        definitions.add(newDefinition("低清", PanoramaView.ImageDefinition.ImageDefinitionLow));
        definitions.add(newDefinition("中清", PanoramaView.ImageDefinition.ImageDefinitionMiddle));
        definitions.add(newDefinition("高清", PanoramaView.ImageDefinition.ImageDefinitionHigh));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        addressView = new TextView(this);
        addressView.setPadding(10, 10, 10, 10);
        root.addView(addressView);

        // The listener is set before setPanorama, so the first load is reported too.
        panoView = new PanoramaView(this);
        panoView.setPanoramaViewListener(new PanoLoadListener(this));
        panoView.setShowTopoLink(true);
        root.addView(panoView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        topoLinkButton = new Button(this);
        topoLinkButton.setText("隐藏全景箭头");
        topoLinkButton.setOnClickListener(new ToggleTopoClickListener(this));
        buttons.addView(topoLinkButton);
        definitionButton = new Button(this);
        definitionButton.setOnClickListener(this);
        buttons.addView(definitionButton);
        arrowTextureButton = new Button(this);
        arrowTextureButton.setText("箭头样式");
        arrowTextureButton.setOnClickListener(new ArrowTextureClickListener(this));
        buttons.addView(arrowTextureButton);
        root.addView(buttons);

        // Heading 0..360; pitch progress 0..180 is -90..90; zoom progress 0..4 is level 1..5.
        root.addView(newSeekBar(360, 0, new PanoHeadingSeekListener(this)));
        root.addView(newSeekBar(180, 90, new PanoPitchSeekListener(this)));
        root.addView(newSeekBar(4, 1, new PanoZoomSeekListener(this)));

        setContentView(root);

        applyDefinition(this, definitions.get(definitionIndex));
        Intent intent = getIntent();
        panoView.setPanorama(intent.getDoubleExtra("lng", 0), intent.getDoubleExtra("lat", 0));
    }

    public final Definition newDefinition(String name, PanoramaView.ImageDefinition level) {
        Definition definition = new Definition(name);
        definition.id = "" + definitions.size();
        definition.object = level;
        return definition;
    }

    public final SeekBar newSeekBar(int max, int progress, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar seekBar = new SeekBar(this);
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(listener);
        return seekBar;
    }

    @Override
    public void onClick(View view) {
        if (view == definitionButton) {
            PopupWindow popupWindow = PickerContentHelper.show(this, definitionIndex,
                    new DefinitionSelectListener(this), definitions);
            // Dims the screen while the picker shows; PanoDismissListener restores it.
            setBackgroundAlpha(0.5f);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            popupWindow.setOnDismissListener(new PanoDismissListener(this));
        }
    }

    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        panoView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        panoView.onPause();
    }

    @Override
    protected void onDestroy() {
        panoView.destroy();
        super.onDestroy();
    }
}
