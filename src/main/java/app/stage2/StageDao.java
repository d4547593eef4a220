/*
 * Room data access contract for StageEntity rows: read all rows, insert a batch, and look up one
 * row by id.
 */
package app.stage2;

import java.util.ArrayList;

public interface StageDao {
    ArrayList getAllStages();

    void insertStages(ArrayList<StageEntity> list);

    StageEntity getStageById(long id);
}
