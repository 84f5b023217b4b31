/*
 * Drives an expandable list of diagnostic groups whose state follows a progress marker,
 * testingGroup. Groups before it are finished and show a fault count or a no-fault result, the
 * group at it shows as being tested, and later groups show as waiting. Each group's fault codes
 * are its children, read from childCodes under the group's sysId as text. The adapter never
 * refreshes itself, so whoever updates groups, childCodes or testingGroup has to notify it
 * afterwards.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllDetectionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetectionAdapter extends BaseExpandableListAdapter {
    public LayoutInflater inflater;
    /**
     * Keyed by the sysId as text. Every group needs an entry, because getChildrenCount and
     * getChildView call methods on the looked-up list, and a missing key gives a
     * NullPointerException.
     */
    public Map<String, List<AllDetectionInfo.Obdcode>> childCodes = new HashMap<>();
    public List<AllDetectionInfo.ObdTitle> groups = new ArrayList<>();
    public Context context;

    /**
     * Index of the group under test, 0 by default. With testingGroup 2, groups 0 and 1 are
     * finished, group 2 is in progress and the rest wait. A value at or past the group count marks
     * all groups finished.
     */
    public int testingGroup;

    public DetectionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are read straight from childCodes in getChildView, so this and getChildId
        // return placeholders.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.child_detection, null);
            holder.childClassify = (TextView) convertView.findViewById(R.id.tv_obs_classfy_child);
            holder.childDescription = (TextView) convertView.findViewById(R.id.tv_obs_child);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // For a group with sysId 12, the codes come from the key "12".
        List<AllDetectionInfo.Obdcode> listOBD = childCodes.get(groups.get(groupPosition).getSysId() + "");
        holder.childDescription.setText(listOBD.get(childPosition).getObddescription() + "");
        holder.childClassify.setText(listOBD.get(childPosition).getObdcodestr() + "");

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AllDetectionInfo.Obdcode> obdcodes = childCodes.get(groups.get(groupPosition).getSysId() + "");

        return obdcodes.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group reports id 0, consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder;
        if (null == convertView) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.detection_group, null);

            holder.arrowImage = (ImageView) convertView.findViewById(R.id.img_arrow);
            holder.tipImage = (ImageView) convertView.findViewById(R.id.img_obs_tip);
            holder.classifyName = (TextView) convertView.findViewById(R.id.tv_obs_classfy);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_obs_nums);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_obs);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        AllDetectionInfo.ObdTitle obdTitle = groups.get(groupPosition);
        // 正在检测
        if (testingGroup == groupPosition) {
            holder.statusText.setText(context.getResources().getString(R.string.testing_obs));
            holder.tipImage.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the arrow's space, so the labels stay aligned with
            // rows that show it.
            holder.arrowImage.setVisibility(View.INVISIBLE);
            holder.arrowImage.setVisibility(View.INVISIBLE);
            // A clickable row view consumes the tap itself, so the list does not expand that
            // group. Only the faulted branch clears it, so groups with faults are the ones that
            // can open.
            convertView.setClickable(true);
            // 检测完毕
        } else if (groupPosition < testingGroup) {
            String detectionCount = obdTitle.getObdCount();

            // The count is text; null, empty and 0 all mean no faults, while for example 3 shows
            // (3) with the fault icon.
            if (!TextUtils.isEmpty(detectionCount) && !detectionCount.equals("0")) {
                holder.arrowImage.setVisibility(View.VISIBLE);
                holder.countText.setVisibility(View.VISIBLE);
                holder.statusText.setText(context.getResources().getString(R.string.obd));
                holder.countText.setText("(" + detectionCount + ")");
                holder.tipImage.setVisibility(View.VISIBLE);
                holder.tipImage.setImageResource(R.mipmap.fault);
                convertView.setClickable(false);
            } else {
                holder.countText.setVisibility(View.GONE);
                holder.statusText.setText(context.getResources().getString(R.string.no_obd));
                holder.tipImage.setImageResource(R.mipmap.trouble_free);
                holder.tipImage.setVisibility(View.VISIBLE);
                holder.arrowImage.setVisibility(View.INVISIBLE);
                convertView.setClickable(true);
            }
            // 等待检测
        } else {
            holder.arrowImage.setVisibility(View.INVISIBLE);
            holder.tipImage.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
            holder.statusText.setText(context.getResources().getString(R.string.watting_test));
            convertView.setClickable(true);
        }

        // The arrow image follows the expanded state in every branch, though it is only visible
        // for groups with faults.
        if (isExpanded) {
            holder.arrowImage.setImageResource(R.mipmap.im_arrow_down);
        } else {
            holder.arrowImage.setImageResource(R.mipmap.im_arrow_right);
        }

        holder.classifyName.setText(obdTitle.getObdTitle() + "");

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every fault code child is selectable.
        return true;
    }

    class GroupHolder {
        public ImageView arrowImage;
        public ImageView tipImage;
        public TextView classifyName;
        public TextView countText;
        public TextView statusText;
    }

    class ChildHolder {
        public TextView childClassify;
        public TextView childDescription;
    }
}
