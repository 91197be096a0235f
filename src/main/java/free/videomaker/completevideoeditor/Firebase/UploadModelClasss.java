/*
 * Holds three string values, a version, a device model and a download URL, with a getter and
 * setter for each.
 */
package free.videomaker.completevideoeditor.Firebase;

public class UploadModelClasss {

    String version;
    String mobileModel;
    String downloadUrl;

    public UploadModelClasss(String version, String mobileModel, String downloadUrl) {
        this.version = version;
        this.mobileModel = mobileModel;
        this.downloadUrl = downloadUrl;
    }

    /**
     * Leaves all three fields null; they are filled afterwards through the setters.
     */
    public UploadModelClasss() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
