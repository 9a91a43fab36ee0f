package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of table pages: its link, and its title and description in English and Russian.
 */
public final class ExampleItem implements Parcelable {
    public String path;
    public String title;
    public String titleLocalized;
    public String subtitle;
    public String subtitleLocalized;

    public ExampleItem() { }

    private ExampleItem(Parcel in) {
        path = in.readString();
        title = in.readString();
        titleLocalized = in.readString();
        subtitle = in.readString();
        subtitleLocalized = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(title);
        dest.writeString(titleLocalized);
        dest.writeString(subtitle);
        dest.writeString(subtitleLocalized);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExampleItem> CREATOR = new Creator<ExampleItem>() {
        @Override
        public ExampleItem createFromParcel(Parcel in) {
            return new ExampleItem(in);
        }

        @Override
        public ExampleItem[] newArray(int size) {
            return new ExampleItem[size];
        }
    };
}
