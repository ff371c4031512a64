/*
 * Adds lookup of a collection by its id to the generic insert.
 */
package app.cache.dao;

import com.ixtaria.data.cache.model.CollectionEntity;

public abstract class CollectionDao extends EntityDao<CollectionEntity> {

    public abstract CollectionEntity findById(int id);
}
