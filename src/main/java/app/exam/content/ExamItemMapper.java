package app.exam.content;

import kotlin.collections.CollectionsKt;

import app.exam.model.AssetItem;

import assetdownload.ExamAssetRequest;

import kotlin.text.StringsKt;

import app.repository.AnswerState;

public final class ExamItemMapper {
    public final AnswerState repository;

    public ExamItemMapper(AnswerState answerState) {
        this.repository = answerState;
    }

    /* The request key is the asset id joined with the last segment of the path. */
    public final ExamAssetRequest createItem(AssetItem assetItem, String path, MediaType2 mediaType, String sittingId, String sectionId) {
        // The asset id appears both as the first argument and inside the key.
        return new ExamAssetRequest(assetItem.getId(), sittingId, sectionId, path, mediaType, assetItem.getId() + '+' + CollectionsKt.last(StringsKt.split(path, new String[]{"/"}, false, 0)));
    }
}
