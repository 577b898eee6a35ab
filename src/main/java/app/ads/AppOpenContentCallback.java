package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function0;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.helpers.AppOpenManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback cho AppOpenAd.
 *
 * Sự kiện:
 * - Khi hiển thị quảng cáo
 * - Khi đóng quảng cáo
 * - Khi hiển thị thất bại
 */
public final class AppOpenContentCallback extends FullScreenContentCallback {

    // ======================= Cấu hình / Dependencies =======================

    public final AppOpenManager manager;
    /**
     * May be null. It is invoked after the ad closes or fails to show.
     */
    public final Function0 onDismiss;

    // ======================= Khởi tạo =======================

    public AppOpenContentCallback(AppOpenManager appOpenManager, Function0 callback) {
        this.manager = appOpenManager;
        this.onDismiss = callback;
    }

    // ======================= Override: FullScreenContentCallback =======================

    /**
     * Được gọi ngay sau khi quảng cáo được hiển thị lên màn hình.
     * Đánh dấu trạng thái "đang hiển thị quảng cáo" và cập nhật các cờ của application.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // isShowingAd is static, so it is shared by every AppOpenManager.
        AppOpenManager.isShowingAd = true;
        RemoteApplication application = this.manager.application;
        application.isInBackground = true;
        application.isLaunched = true;
    }

    /**
     * Được gọi khi quảng cáo bị người dùng đóng.
     * - Gán lại appOpenAd = null và tải quảng cáo tiếp theo.
     * - Reset các trạng thái lifecycle.
     * - Gọi callback nếu có.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager appOpenManager = this.manager;
        // The shown ad is cleared before the next load starts, so the same ad is never reused.
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
        appOpenManager.application.isLaunched = false;
        // Runs last, after the manager and application flags are reset.
        Function0 connectCallback = this.onDismiss;
        if (connectCallback != null) {
            connectCallback.invoke();
        }
    }

    /**
     * Được gọi khi hiển thị quảng cáo thất bại.
     * Cũng thực hiện reset trạng thái như onAdDismissedFullScreenContent().
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Same reset sequence as dismissal, so the caller continues whether or not the ad was
        // shown.
        super.onAdFailedToShowFullScreenContent(error);
        AppOpenManager appOpenManager = this.manager;
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
        appOpenManager.application.isLaunched = false;
        Function0 connectCallback = this.onDismiss;
        if (connectCallback != null) {
            connectCallback.invoke();
        }
    }
}
