-- Stand-in server overlay on the bundled 1359_6 (manasek, English): run after src/main/db/1359_6.sql, it makes
-- the server's copy newer than the one the app ships and adds one item, so an update has
-- something to fetch. Stripped columns are folded as LocalizedText.normalize folds a query.
INSERT INTO info (Version) VALUES ('2026121500');
INSERT INTO Details (No, Parent, Title, Text, TitleStripped, TextStripped) VALUES
  (244, 5, 'Resting between rounds',
   'A pilgrim who is tired may rest between rounds and then carry on from where they stopped.',
   'resting between rounds',
   'a pilgrim who is tired may rest between rounds and then carry on from where they stopped.');
-- the new row's blob columns, as in the bundled SQL
UPDATE Details SET Text = CAST(Text AS BLOB);
