/*
 * Lists four Roboto typeface variants: light and regular, plain and condensed.
 */
package app.fonts;

public enum RobotoFontType
{
    RobotoLight, 
    RobotoRegular, 
    RobotoCondensedLight, 
    RobotoCondensedRegular;
}
