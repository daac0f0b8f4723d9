package app.model.entity.base;

import io.realm.RealmModel;

/**
 * Base entity interface
 */
public interface BaseEntity extends RealmModel {

}
