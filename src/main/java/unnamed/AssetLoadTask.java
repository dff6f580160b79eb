/*
 * Packs one of seven deferred callbacks from the ad loading, download, tracking and image code
 * into a single Runnable, so it can be passed to anything that accepts one. The kind code chooses
 * the target and fixes how the three untyped Object slots are cast when run() fires. If the kind
 * and the stored types do not match, this only shows up at run time, as a ClassCastException.
 */
package unnamed;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1$2;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;
import com.vungle.ads.internal.network.TpatSender;
import com.vungle.ads.internal.util.ImageLoader;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class AssetLoadTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * The caller must store objects whose types match the casts for the chosen kind, in first,
     * second, third order.
     */
    public AssetLoadTask(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 3 and puts the request in third and the file in second, the same slots the kind 3
     * branch reads them back from.
     */
    public AssetLoadTask(AssetDownloadListener.DownloadError first, DownloadRequest third, File second) {
        this.kind = 3;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: BaseAdLoader$assetDownloadListener$1.b(
                          (AssetDownloadListener.DownloadError) first, (BaseAdLoader) second,
                          (DownloadRequest) third); break;
            case 1: DefaultAdLoader$fetchAdMetadata$1.a((DefaultAdLoader) first, (Placement) second,
                          (Response) third); break;
            case 2: DefaultAdLoader$fetchAdMetadata$1.b((DefaultAdLoader) first, (Throwable) second,
                          (Placement) third); break;
            case 3: MraidJsLoader$downloadJs$1$2.a((AssetDownloadListener.DownloadError) first,
                          (DownloadRequest) third, (File) second); break;
            case 4: MraidJsLoader$downloadJs$1$2.b((File) first, (File) second, (File) third); break;
            case 5: TpatSender.a((TpatSender) first, (String) second, (String) third); break;
            // Every kind above 5 or below 0 lands here, so first must then be a String, second an
            // ImageLoader and third a Function1.
            default: ImageLoader.a((String) first, (ImageLoader) second,
                          (Function1) third); break;
        }
    }
}
