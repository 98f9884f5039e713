/*
 * Request body for a non-individual application: timing, status and brand fields, product details,
 * applicants and application entities. Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.ng.integrations.hunter.nonind.dto.request;

import java.util.ArrayList;

import lombok.Data;

@Data
public class Application {
  private String originalRequestTime;
  private String messageTime;
  private String type;
  /**
   * Held as a string like every scalar here.
   */
  private String durationInMillis;
  private String status;
  private String notificationRequired;
  private String brand;
  private String sourceOfIntroduction;

  private ProductDetails productDetails;
  private ArrayList<Applicant> applicants;
  private ArrayList<ApplicationEntity> applicationEntities;
}
