/*
 * Pairs a SectionSyncUseCase with an AssetDownloader. The field names do not follow the types:
 * config holds the use case and errorHandler holds the downloader.
 */
package sollerix;

import app.asset.download.AssetDownloader;

import exam.flow.SectionSyncUseCase;

public final class DownloadConfig {
    public final SectionSyncUseCase config;
    public final AssetDownloader errorHandler;

    public DownloadConfig(SectionSyncUseCase sectionSyncUseCase, AssetDownloader assetDownloader) {
        this.config = sectionSyncUseCase;
        this.errorHandler = assetDownloader;
    }
}
