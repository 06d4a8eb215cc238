/*
 * A task discussion post: its id, text, creation time, author and attached files, able to pass
 * through a Parcel. The author is a nested UserInfoBean and the files are a list of FilesBean,
 * each Parcelable in its own right. Writing and reading go field by field in one fixed order.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One discussion post of a task: its text or its pictures (files, file_type 1 = picture).
 */
public class CommentListData implements Parcelable {

    private String id;
    private String content;
    private String create_time;
    private UserInfoBean user_info;
    private List<FilesBean> files;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    /**
     * The order is id, content, create_time, user_info, files. The Parcel holds no field names, so
     * the Parcel constructor must read in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.create_time);
        // writeParcelable records the author's class name before its fields. A null author is
        // written as null and read back as null.
        dest.writeParcelable(this.user_info, flags);
        // writeTypedList writes the size and then each file's fields. A null list is marked so
        // that createTypedArrayList returns null rather than an empty list.
        dest.writeTypedList(this.files);
    }

    public CommentListData() {
    }

    protected CommentListData(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.create_time = in.readString();
        // The class loader lets the Parcel find UserInfoBean's CREATOR from the class name that
        // was written.
        this.user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.files = in.createTypedArrayList(FilesBean.CREATOR);
    }

    public static final Creator<CommentListData> CREATOR = new Creator<CommentListData>() {
        @Override
        public CommentListData createFromParcel(Parcel source) {
            return new CommentListData(source);
        }

        @Override
        public CommentListData[] newArray(int size) {
            return new CommentListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A file attached to a post: its URL and an int type, written and read in that order.
     */
    public static class FilesBean implements Parcelable {
        private String file_url;
        /**
         * Stays 0 until it is set or read from a Parcel.
         */
        private int file_type;

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public int getFile_type() {
            return file_type;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.file_url);
            dest.writeInt(this.file_type);
        }

        public FilesBean() {
        }

        protected FilesBean(Parcel in) {
            this.file_url = in.readString();
            this.file_type = in.readInt();
        }

        public static final Creator<FilesBean> CREATOR = new Creator<FilesBean>() {
            @Override
            public FilesBean createFromParcel(Parcel source) {
                return new FilesBean(source);
            }

            @Override
            public FilesBean[] newArray(int size) {
                return new FilesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
