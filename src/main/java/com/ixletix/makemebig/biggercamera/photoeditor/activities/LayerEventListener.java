/*
 * Handles touches on sticker layers in the preview screen. bringToFront reorders the activity's
 * stickers list, and selectLayer moves the in-edit flag from the current active sticker to the
 * touched one.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import com.ixletix.makemebig.biggercamera.photoeditor.view.EditableLayer;

class LayerEventListener implements EditableLayer.LayerCallback {
    final EditableLayer editableLayer;
    final PreviewActivity activity;

    LayerEventListener(PreviewActivity previewActivity, EditableLayer editableLayer) {
        this.activity = previewActivity;
        this.editableLayer = editableLayer;
    }

    public void bringToFront(EditableLayer editableLayer) {
        // Move the layer to the end of the list so it is drawn on top
        int index = this.activity.stickers.indexOf(editableLayer);
        // The move is skipped when the layer is already last. Example: [a, b, c] with b touched;
        // remove(1) returns b, which is appended, giving [a, c, b].
        if (index != this.activity.stickers.size() - 1) {
            this.activity.stickers.add(this.activity.stickers.size(), this.activity.stickers.remove(index));
        }
    }

    /**
     * activeSticker must be non-null. The old flag is cleared before the new one is set, so
     * selecting the same layer again leaves it in edit.
     */
    public void selectLayer(EditableLayer editableLayer) {
        this.activity.activeSticker.setInEdit(false);
        this.activity.activeSticker = editableLayer;
        this.activity.activeSticker.setInEdit(true);
    }
}
