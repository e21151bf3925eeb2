/*
 * Carries the fields of a creative update as one mutable value object. Lombok's @Data generates
 * accessors, equals, hashCode and toString, and @Builder generates a builder, so any field left
 * unset stays null.
 */
package com.zennerix.mccms.common.review.kuaishou;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UpdateRequestDto {
  private String creativeId;
  private Constants.CreativeType creativeType;
  private Constants.InteractionType interactionType;
  private String clickUrl;
  private String coverUrl;
  private String videoUrl;
  private Integer videoDuration;
  private String deeplinkUrl;
  /**
   * Atlas fields group a list of image URLs with their cover, music and caption.
   */
  private List<String> atlasImageUrl;
  private String atlasCoverUrl;
  private String atlasMusicUrl;
  private String atlasCaption;
  private List<String> cat;
  private String packageName;
  private Integer packageSize;
  private String iconUrl;
  private Integer iconHeight;
  private Integer iconWidth;
  /**
   * Typed list of ad types, held separately from the plain-string adType field below.
   */
  private List<Constants.AdType> adTypeList;
  private String industry;
  private String title;
  private String adType;
  private Long userId;
  private String advertisersName;
  private String firstCategory;
  private String secondCategory;

  private Integer imageWidth;
  private Integer imageHeight;

  private String imageUrl;

  private Integer videoWidth;
  private Integer videoHeight;
}
