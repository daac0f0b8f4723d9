/*
 * A mutable user record with phone number, mail, name, an optional number and creation and update
 * dates. It implements BaseEntity, which extends Realm's RealmModel. Values are set only through
 * the setters, which the constructors also use.
 */
package app.entity;

import app.model.entity.base.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public class UserAccount implements BaseEntity {
    private String mail;
    private String phoneNumber;
    private String name;
    private Integer number;
    private Date createdAt;
    private Date updatedAt;

    /**
     * Realm model classes need a public no-argument constructor; this one fills in empty strings,
     * a null number and the current time for both dates.
     */
    public UserAccount() {
        this("", "", "", null, new Date(), new Date());
    }

    /**
     * Note the parameter order is phoneNumber before mail; number is the only argument allowed to
     * be null here, though the setters accept null later.
     */
    public UserAccount(String phoneNumber, String mail, String name, Integer number, Date createdAt, Date updatedAt) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
        Intrinsics.checkParameterIsNotNull(mail, "mail");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(createdAt, "createdAt");
        Intrinsics.checkParameterIsNotNull(updatedAt, "updatedAt");
        this.setPhoneNumber(phoneNumber);
        this.setMail(mail);
        this.setName(name);
        this.setNumber(number);
        this.setCreatedAt(createdAt);
        this.setUpdatedAt(updatedAt);

    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
