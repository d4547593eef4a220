package com.allevan.lorroren.editorial.repository;

import editorial.page.EditorialPageSource;

/**
 * The editorial pages of the applied content, as the editorial module binds them: the content's
 * editorial folder (set by its recipe) and the file a page name resolves to.
 */
public interface EditorialPageRepository extends EditorialPageSource {
}
