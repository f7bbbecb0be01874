// Stand-in for com.luck.picture.lib.entity.EventEntity (PictureSelector): an EventBus message
// about the selection; what 2771 carries the whole new selection in medias.
package com.luck.picture.lib.entity;

import java.util.List;

public class EventEntity {
    public int what;
    public List<LocalMedia> medias;
}
