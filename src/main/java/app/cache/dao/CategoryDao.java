/*
 * Adds lookup of a category by its id to the generic insert.
 */
package app.cache.dao;

import com.ixtaria.data.cache.model.CategoryEntity;

public abstract class CategoryDao extends EntityDao<CategoryEntity> {

    public abstract CategoryEntity findById(int id);
}
