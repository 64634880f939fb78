package com.iflytek.inputmethod.depend.input.expression;

import java.util.List;

/**
 * Gives the doutu templates cached in the local database.
 */
public interface ITemplateDbBeanGet {

    List<DoutuTemplateInfoDataBean> getAllCacheDatas();
}
