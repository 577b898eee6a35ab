package app.ads;

/**
 * Callback dùng để thông báo lại cho người gọi kết quả của việc hiển thị quảng cáo.
 */
public interface AdCallback {

    /**
     * Được gọi khi quảng cáo interstitial đủ điều kiện hiển thị nhưng chưa được tải,
     * và cấu hình từ xa yêu cầu chuyển sang luồng khác.
     */
    void onAdProceed();

    /**
     * Được gọi khi quảng cáo đóng lại, hiển thị thất bại hoặc không được hiển thị.
     */
    void onAdClosed();
}
