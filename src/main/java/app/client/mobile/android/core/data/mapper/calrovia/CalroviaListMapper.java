/*
 * Builds a PlanList from AppcopEntity objects: each entity is copied field by field into a
 * PlanData kept in input order, and a tally of the entities is handed over with the list.
 */
package app.client.mobile.android.core.data.mapper.calrovia;

import app.entity.AppcopEntity;
import app.plan.PlanData;
import app.plan.PlanList;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CalroviaListMapper
{
    /**
     * An empty input gives an empty list and a count of 0; for three entities whose getFlag6()
     * values are false, true, false, the count is 2.
     */
    public final PlanList toCalroviaList(List<AppcopEntity> calroviaListEntityList)
    {
        Intrinsics.checkParameterIsNotNull(calroviaListEntityList, "calroviaListEntityList");
        List<PlanData> planDataList = new ArrayList<PlanData>();
        Iterator<AppcopEntity> iterator = calroviaListEntityList.iterator();
        // The tally only counts; it never limits which entities are added to the list.
        int count = 0;
        while (iterator.hasNext())
        {
            AppcopEntity appcopEntity = iterator.next();
            String ownhdlclnId = appcopEntity.getOwnhdlclnId();
            int seq = appcopEntity.getSeq();
            String appcopNo = appcopEntity.getAppcopNo();
            String plattlEp = appcopEntity.getPlattlEp();
            boolean flag1 = appcopEntity.getFlag1();
            boolean flag2 = appcopEntity.getFlag2();
            boolean flag3 = appcopEntity.getFlag3();
            boolean flag4 = appcopEntity.getFlag4();
            boolean flag5 = appcopEntity.getFlag5();
            boolean flag6 = appcopEntity.getFlag6();
            String appcopTsDisplay = appcopEntity.getAppcopTsDisplay();
            String appcopTs = appcopEntity.getAppcopTs();
            String hdlId = appcopEntity.getHdlId();
            // The thirteen values are positional, so their order here must match the PlanData
            // constructor.
            planDataList.add(new PlanData(ownhdlclnId, seq, appcopNo, plattlEp, flag1, flag2, flag3, flag4, flag5, flag6, appcopTsDisplay, appcopTs, hdlId));
            // Counts the entries whose sixth flag is not set
            if (!flag6) {
                count++;
            }
        }
        return new PlanList(planDataList, count);
    }
}
