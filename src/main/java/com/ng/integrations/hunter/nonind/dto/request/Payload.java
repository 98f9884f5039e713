package com.ng.integrations.hunter.nonind.dto.request;

import java.util.ArrayList;

import lombok.Data;

/**
 * The application and the contacts that its applicants and entities refer to.
 */
@Data
public class Payload {
  private Application application;
  /**
   * Null when the caller omits contacts; no list is created here.
   */
  private ArrayList<Contact> contacts;
}
