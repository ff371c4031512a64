/*
 * Base for DAOs that insert one entity of type T and return a Long; the shown implementations
 * return the inserted row's id.
 */
package app.cache.dao;

public abstract class EntityDao<T> {

    public abstract Long insert(T t);

}
