/*
 * Callback contract that lets an owner react when a sticker is closed or selected.
 */
package com.evrirel.stickerview.util;

public interface StickerOperationListener
{
    void onStickerClosed(Sticker sticker);
    void onStickerSelected(Sticker s);
}
