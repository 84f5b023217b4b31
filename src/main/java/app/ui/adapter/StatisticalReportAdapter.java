/*
 * Lists the report entries bundled in the statisticalReport.xml asset. The constructor parses the
 * asset into a DAO and copies every entry into reports once. getView then shows each entry's label
 * in a recycled row with the icon hidden.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.StatisticalReport;

import app.db.crud.CrudDao;
import app.xml.BaseItemXmlParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StatisticalReportAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<StatisticalReport> reports;

    class ViewHolder {
        public ImageView iconImage;
        public TextView nameText;

        public ViewHolder() {
        }
    }

    /**
     * Loading happens only here, so the entries stay fixed for the adapter's lifetime. Any
     * exception is printed and leaves reports empty, so getCount returns 0. The stream is closed
     * whenever it was opened.
     */
    public StatisticalReportAdapter(Context context) {
        InputStream reportStream = null;

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.reports = new ArrayList();
        try {
            reportStream = this.context.getResources().getAssets().open("statisticalReport.xml");
            if (reportStream != null) {
                BaseItemXmlParser<StatisticalReport> parser = new BaseItemXmlParser();

                CrudDao reportDao = (CrudDao) parser.parseItems(this.context, StatisticalReport.class, reportStream);
                // A blank StatisticalReport with null filters matches all rows.
                this.reports.addAll(reportDao.queryByFields(new StatisticalReport(), null, null, null, null, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reportStream != null) {
                try {
                    reportStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public int getCount() {
        return this.reports.size();
    }

    public Object getItem(int i) {
        return this.reports.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * A row is inflated only when no recycled view is passed in. Otherwise the ViewHolder kept in
     * the view's tag is reused.
     */
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.item_statistical_report, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_content_setting);
            viewHolder.iconImage = (ImageView) convertView.findViewById(R.id.img_setting);
            ImageView arrowImage = (ImageView) convertView.findViewById(R.id.img_left_arrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StatisticalReport statisticalReport = (StatisticalReport) this.reports.get(i);
        try {
            // The explain value is first treated as a string resource name. getIdentifier returns
            // 0 when no such resource exists, and in that case, as on any exception, the raw text
            // is shown.
            int identifier = this.context.getResources().getIdentifier(statisticalReport.getExplain(), "string", this.context.getPackageName());
            if (identifier != 0) {
                viewHolder.nameText.setText(identifier);
            } else {
                viewHolder.nameText.setText(statisticalReport.getExplain());
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.nameText.setText(statisticalReport.getExplain());
        }
        // The icon is hidden on every bind, so a recycled row never shows one.
        viewHolder.iconImage.setVisibility(View.GONE);
        return convertView;
    }
}
