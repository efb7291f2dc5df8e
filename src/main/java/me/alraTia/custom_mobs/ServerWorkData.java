/*
 * Keeps a list of pending work entries as saved world data, each entry holding an action id, a
 * tick count and a compound of extra data. load builds a fresh instance from the "tasks" list of a
 * compound tag, and m_7176_ writes the same list back under the same key names, so the two methods
 * must use matching keys. getPendingWork returns the live list, so callers change the saved state
 * by editing that list directly.
 */
package me.alraTia.custom_mobs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.saveddata.SavedData;

public class ServerWorkData extends SavedData {

    private final List<WorkEntry> pendingWork = new ArrayList<>();

    public static class WorkEntry {
        String actionId;
        int ticks;
        CompoundTag extraData;

        public WorkEntry(String id, int ticks, CompoundTag extraData) {
            this.actionId = id;
            this.ticks = ticks;
            this.extraData = extraData;
        }
    }

    public static ServerWorkData load(CompoundTag nbt) {
        ServerWorkData data = new ServerWorkData();
        ListTag list = nbt.m_128437_("tasks", 10);

        for (int i = 0; i < list.size(); i++) {
            CompoundTag taskTag = list.m_128728_(i);
            data.pendingWork.add(new WorkEntry(taskTag.m_128461_("id"), taskTag.m_128451_("ticks"), taskTag.m_128469_("extraData")));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        ListTag list = new ListTag();
        for (WorkEntry entry : pendingWork) {
            CompoundTag taskTag = new CompoundTag();
            taskTag.m_128359_("id", entry.actionId);
            taskTag.m_128405_("ticks", entry.ticks);
            taskTag.m_128365_("extraData", entry.extraData);
            list.add(taskTag);
        }
        nbt.m_128365_("tasks", list);
        return nbt;
    }

    public List<WorkEntry> getPendingWork() {
        return pendingWork;
    }
}
