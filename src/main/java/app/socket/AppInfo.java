package app.socket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app as the push service shows it: the notification icon, the package and the activity a
 * notification opens. Sent to the service in a Message, so it is Parcelable.
 */
public class AppInfo implements Parcelable {

    public int icon;
    public String packageName;
    public String activityClass;

    public AppInfo() {
    }

    protected AppInfo(Parcel in) {
        icon = in.readInt();
        packageName = in.readString();
        activityClass = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeString(packageName);
        dest.writeString(activityClass);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
