/*
 * Carries a tags string and a list of creatives, each describing one image by name, picture, pixel
 * width and height, file size, format, md5, animation style and animation picture. Lombok @Data
 * generates the getters, setters, equals, hashCode and toString, and @NoArgsConstructor gives both
 * the outer and the nested class an empty constructor.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description: 创意DTO
 */
@NoArgsConstructor
@Data
public class CreativeDTO implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 标签参数
     */
    private String tags;


    /**
     * 创意
     */
    private List<Creative> creatives;

    /**
     * 创意
     */
    @NoArgsConstructor
    @Data
    public static class Creative {

        /**
         * 创意名称
         */
        private String creativeName;
        /**
         * 创意图片
         */
        private String creativePicture;

        /**
         * 图片宽
         */
        private Integer width;

        /**
         * 图片高
         */
        private Integer height;

        /**
         * 文件大小
         */
        private Long fileSize;

        /**
         * 文件格式
         */
        private String fileFormat;

        /**
         * md5
         */
        private String md5;

        /**
         * 动画样式
         */
        private Integer animationStyle;

        /**
         * 动画图片
         */
        private String animationPicture;
    }
}
