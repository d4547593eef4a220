package app.content;

import kotlinx.coroutines.flow.e_2;

public interface ContentActivityStore {

    e_2 observeById(long id);

    // where is a raw SQL condition placed after WHERE; null selects every row
    e_2 observeWhere(String where);
}
