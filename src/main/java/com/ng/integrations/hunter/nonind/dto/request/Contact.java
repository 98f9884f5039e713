/*
 * Groups one contact's id with organization, person, address, identity document, telephone and
 * email details; Lombok @Data supplies accessors, equals and hashCode.
 */
package com.ng.integrations.hunter.nonind.dto.request;

import java.util.ArrayList;

import lombok.Data;

@Data
public class Contact {
  private String id;
  private Organization organization;
  private ArrayList<Address> addresses;
  private Person person;

  private ArrayList<IdentityDocument> identityDocuments;
  private ArrayList<Telephone> telephones;
  private ArrayList<Email> emails;
}
