package com.velravik.sdk.platform.entity.v5;

import java.io.Serializable;
import java.util.List;

/**
 * A known face of the user: its name and, for each device it was linked on, the stored pictures.
 */
public class UserFaceInfo implements Serializable {

    private String user_face_name;
    private List<UserFaceRelation> user_face_relation_list;

    public String getUserFaceName() {
        return user_face_name;
    }

    public void setUserFaceName(String userFaceName) {
        this.user_face_name = userFaceName;
    }

    public List<UserFaceRelation> getUserFaceRelationList() {
        return user_face_relation_list;
    }

    /** The face's id on one device and its pictures there. */
    public static class UserFaceRelation implements Serializable {
        private String user_face_id;
        private List<FaceDetail> face_detail_list;

        public String getUserFaceId() {
            return user_face_id;
        }

        public List<FaceDetail> getFaceDetailList() {
            return face_detail_list;
        }
    }

    /** One stored picture of the face. */
    public static class FaceDetail implements Serializable {
        public String face_image_id;
        private String face_url;
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getFaceImageId() {
            return face_image_id;
        }

        public String getFaceUrl() {
            return face_url;
        }
    }
}
