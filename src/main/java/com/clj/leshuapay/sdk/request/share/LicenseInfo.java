/*
 * Serializable holder for a business licence name; the length check passes null and rejects only
 * names longer than 40 characters.
 */
package com.clj.leshuapay.sdk.request.share;

import java.io.Serializable;

import org.hibernate.validator.constraints.Length;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class LicenseInfo implements Serializable {

    private static final long serialVersionUID = -6343556628931362766L;

    /**
     * 营业执照名称
     */
    @Length(max = 40, message = "营业执照名称超长")
    private String licenseFullName;
}
