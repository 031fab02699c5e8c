/*
 * Holds one timed transfer attempt: direction type, start and end times in milliseconds, bytes
 * moved and a result code, plus database id and scene id. It implements Parcelable so it can pass
 * between Android components, and it derives a duration and a speed from its fields.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class FTPTestResult implements Parcelable {

    private int id;
    private int sceneId;
    private int type;
    private long beginTime;
    private long endTime;
    private long contentLength;
    private int result;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in createFromParcel, because a parcel carries no
     * field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(sceneId);
        dest.writeInt(type);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
        dest.writeLong(contentLength);
        dest.writeInt(result);
    }

    public static final Parcelable.Creator<FTPTestResult> CREATOR = new Parcelable.Creator<FTPTestResult>() {

        @Override
        public FTPTestResult createFromParcel(Parcel source) {
            FTPTestResult ftpTestResult = new FTPTestResult();

            ftpTestResult.id = source.readInt();
            ftpTestResult.sceneId = source.readInt();
            ftpTestResult.type = source.readInt();
            ftpTestResult.beginTime = source.readLong();
            ftpTestResult.endTime = source.readLong();
            ftpTestResult.contentLength = source.readLong();
            ftpTestResult.result = source.readInt();

            return ftpTestResult;
        }

        @Override
        public FTPTestResult[] newArray(int size) {
            return new FTPTestResult[size];
        }

    };

    /**
     * Duration in seconds, rounded half-up to two places; for example, begin 1,000 and end 3,500
     * give 2,500 ms and 2.5.
     */
    public float getDelayTime() {
        float delayTime = endTime - beginTime;
        delayTime = delayTime / 1000;


        return RoundUtils.round(delayTime, 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Bytes per millisecond, times 8 and divided by 1000, rounded half-up to two places. For
     * example, 1,000,000 bytes over 1,000 ms gives 1,000, which the /1000*1000 step leaves as is,
     * then 1,000 × 8 / 1,000 = 8.0.
     */
    public float getSpeed() {
        long delayTime = endTime - beginTime;
        float speed = (float) contentLength / (float) delayTime;

        speed = speed / 1000 * 1000;
        speed = speed * (float) 8 / (float) 1000;
        return RoundUtils.round(speed, 2, BigDecimal.ROUND_HALF_UP);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

}
