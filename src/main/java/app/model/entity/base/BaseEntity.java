package app.model.entity.base;

import io.realm.g_2;

/**
 * Base entity interface
 */
public interface BaseEntity extends g_2 {

}
