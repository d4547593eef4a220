package app.content;

import kotlinx.coroutines.flow.Flow;

public interface ContentActivityStore {

    Flow observeById(long id);

    // where is a raw SQL condition placed after WHERE; null selects every row
    Flow observeWhere(String where);
}
