/*
 * Mutable record for one scanned file entry: name, path, size, icon, a type code and three display
 * flags. Fields are public and also reached through getters and setters, so both routes share the
 * same state. TypeEnum supplies the int codes the type setter is annotated for, and toString
 * renders every field into one line.
 */
package app.clean.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.IntDef;

public class FileItem extends FileInfo {
    /**
     * Lint checks the IntDef only on setType's parameter, so direct writes to this public field
     * can store any int.
     */
    public int type;
    public String fileName;
    public long fileSize;
    public String filePath;
    public Drawable icon;
    /**
     * All three flags start false on a new item.
     */
    public boolean isVisible = false;
    public boolean isInstall = false;
    public boolean isSelected = false;

    public static class TypeEnum {
        @IntDef({APK, CACHE, LOG, AD})
        public @interface TypeEnumDefault {
        }

        public static final int APK = 0;
        public static final int CACHE = 1;
        public static final int LOG = 2;
        public static final int AD = 3;

        public final int mValue;

        public TypeEnum(@TypeEnumDefault int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(@TypeEnum.TypeEnumDefault int type) {
        this.type = type;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Concatenates each label with its field, closes fileName and filePath with a quote and ends
     * with a brace; a null icon or name prints as null.
     */
    @Override
    public String toString() {
        return StringCipher.decrypt("") +
                icon +
                StringCipher.decrypt("") + type +
                StringCipher.decrypt("") + fileName + "'" +
                StringCipher.decrypt("") + fileSize +
                StringCipher.decrypt("") + filePath + "'" +
                StringCipher.decrypt("") + isVisible +
                StringCipher.decrypt("") + isInstall +
                StringCipher.decrypt("") + isSelected +
                "}";
    }

    /**
     * This and the following six methods only count a local to a fixed limit and return, reading
     * and writing no field.
     */
    public void warmUpCycle() {
        int warmUp = 0;
        while (warmUp < 83) {
            warmUp++;
        }
    }

    public void idleWaitShort() {
        int idleShort = 0;
        while (idleShort < 11) {
            idleShort++;
        }
    }

    public void idleWaitMedium() {
        int idleMedium = 0;
        while (idleMedium < 13) {
            idleMedium++;
        }
    }

    public void idleWaitLong() {
        int idleLong = 0;
        while (idleLong < 28) {
            idleLong++;
        }
    }

    public void spinDelayA() {
        int delayLoop = 0;
        while (delayLoop < 56) {
            delayLoop++;
        }
    }

    public void spinDelayB() {
        int delayAlt = 0;
        while (delayAlt < 77) {
            delayAlt++;
        }
    }

    public void spinDelayC() {
        int delayMix = 0;
        while (delayMix < 70) {
            delayMix++;
        }
    }
}
