package app.exam.content;

import collections.CollectionUtils;

import app.exam.model.AssetItem;

import assetdownload.ExamAssetRequest;

import text.StringUtils;

import answers.AnswerState;

public final class ExamItemMapper {
    public final AnswerState repository;

    public ExamItemMapper(AnswerState answerState) {
        this.repository = answerState;
    }

    /* The request key is the asset id joined with the last segment of the path. */
    public static final ExamAssetRequest createItem(ExamItemMapper mapper, AssetItem assetItem, String path, MediaType2 mediaType, String sittingId, String sectionId) {
        // The asset id appears both as the first argument and inside the key.
        return new ExamAssetRequest(assetItem.getId(), sittingId, sectionId, path, mediaType, assetItem.getId() + '+' + CollectionUtils.last(StringUtils.split(path, new String[]{"/"}, 0, 6)));
    }
}
