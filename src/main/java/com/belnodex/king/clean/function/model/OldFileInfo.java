/*
 * Holds one file entry for a clean list as a mutable record: a name, a path, a size, an optional
 * icon, a category number and three flags for visibility, installed state and selection, which are
 * all false until set. Every field is public, so writing a field directly and calling its setter
 * change the same state. TypeEnum supplies the four allowed category numbers and an annotation
 * that lets lint check them at compile time.
 */
package com.belnodex.king.clean.function.model;

import android.graphics.drawable.Drawable;

import androidx.annotation.IntDef;

import com.hopenebula.obf.CleanItem;

public class OldFileInfo extends CleanItem {
    public Drawable icon;
    /**
     * Meant to hold one of the TypeEnum constants, 0 to 3; the field itself accepts any int, and
     * only setType carries the lint annotation.
     */
    public int type;
    public String fileName;
    public long fileSize;
    public String filePath;
    public boolean isVisible = false;
    public boolean isInstall = false;
    public boolean isSelected = false;

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getFilePath() {
        return filePath;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads isInstall; setInstalled writes the same field, despite the different name.
     */
    public boolean isInstalled() {
        return isInstall;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {
        // The icon prints through Drawable's own toString, and name and path are wrapped in single
        // quotes; a null name or path prints as null.
        return "FileInfo{" +
                "icon=" + icon +
                ", type=" + type +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", filePath='" + filePath + '\'' +
                ", isVisible=" + isVisible +
                ", isInstall=" + isInstall +
                ", isSelected=" + isSelected +
                '}';
    }

    public void setType(@TypeEnum.TypeEnumDefault int type) {
        this.type = type;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public String getFileName() {
        return fileName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setInstalled(boolean installed) {
        isInstall = installed;
    }

    /**
     * A plain holder for a category number; the constructor does no runtime check, so only lint
     * enforces the 0 to 3 range through TypeEnumDefault.
     */
    public static class TypeEnum {
        public static final int TYPE_FIRST = 0;
        public static final int TYPE_SECOND = 1;
        public static final int TYPE_THIRD = 2;
        public static final int TYPE_FOURTH = 3;
        public final int value;
        public TypeEnum(@TypeEnumDefault int shape) {
            this.value = shape;
        }
        public int getValue() {
            return value;
        }
        @IntDef({TYPE_FIRST, TYPE_SECOND, TYPE_THIRD, TYPE_FOURTH})
        public @interface TypeEnumDefault {
        }
    }

}
