/*
 * Reply wrapper whose data is a list of keywords.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class KeywordsEntity extends BaseEntity<List<KeywordsEntity.KeywordBean>> {
    public static class KeywordBean {
        public String keyword;
    }
}
