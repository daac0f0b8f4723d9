/*
 * Turns a ContactServerEntity into a ContactEntity, copying every field as it is except the
 * manager number, which arrives as an object and leaves as an Integer.
 */
package app.client.mobile.android.core.data.mapper.contact;

import app.entity.ContactEntity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.contact.ContactLatestMessage;
import jp.co.mimevel.sliapp.android.domain.serverEntity.contact.ContactServerEntity;

public final class ContactMapper
{
    public final ContactEntity toContact(ContactServerEntity contactServerEntity)
    {
        Intrinsics.checkParameterIsNotNull(contactServerEntity, "contactServerEntity");
        String chatRoomId = contactServerEntity.getChatRoomId();
        String hdlId = contactServerEntity.getHdlId();
        // The value is cast to String and parsed: "42" gives 42 and null stays null, but a
        // non-numeric string such as "A1" throws NumberFormatException, so the whole contact fails
        // to map.
        Object managerNo = contactServerEntity.getManagerNo();
        if (managerNo != null) {
            managerNo = Integer.valueOf(Integer.parseInt((String)managerNo));
        } else {
            managerNo = (Integer)null;
        }
        String managerName = contactServerEntity.getManagerName();
        Boolean suspensionFlag = contactServerEntity.getSuspensionFlag();
        ContactLatestMessage message = contactServerEntity.getMessage();
        Integer count = contactServerEntity.getCount();
        String hdliclId = contactServerEntity.getHdliclId();
        return new ContactEntity(chatRoomId, hdlId, (Integer)managerNo, managerName, suspensionFlag, message, count, hdliclId);
    }
}
